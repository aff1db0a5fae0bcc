/*
 * Checks copied HTTP helpers against the libraries they mirror. The byte trie written for a set of
 * keys must equal the int array that Okio's Options holds. Status lines either parse into OkHttp's
 * StatusLine or fail with ProtocolException. The request-body rule for methods is tested on exact,
 * lowercase, unknown and null names.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Arrays;
import app.trie.TrieBuffer;
import app.trie.TrieKey;
import okio.ByteString;
import okhttp3.Protocol;
import okhttp3.internal.http.StatusLine;
import okio.Options;
import org.junit.Test;

public class HttpCopiesTest {
  /** The trie matches the one Okio's Options builds for the same keys (sorted, with their indexes). */
  @Test
  public void trieIsTheOneOptionsReads() throws Exception {
    ByteString[] keys = {new TrieKey("GET".getBytes()), new TrieKey("HEAD".getBytes()),
        new TrieKey("HEADER".getBytes()), new TrieKey("POST".getBytes()), new TrieKey("PUT".getBytes())};
    TrieBuffer trie = new TrieBuffer();
    // The keys go in sorted, and the index list maps each sorted position to the key's place in
    // the Options.of call: GET was given second (1), HEAD third (2), HEADER first (0).
    BinaryTrieWriter.writeTrieNode(0, trie, 0, new ArrayList(Arrays.asList(keys)), 0, keys.length,
        new ArrayList(Arrays.asList(1, 2, 0, 3, 4)));
    // The trie is internal to Okio, so its mangled getter is called by reflection.
    int[] expected = (int[]) Options.class.getMethod("getTrie$okio").invoke(Options.of(keys[2], keys[0], keys[1], keys[3], keys[4]));
    // The buffer holds 4-byte big-endian ints, so reading size / 4 of them yields the whole trie.
    int[] ints = new int[(int) trie.size / 4];
    for (int i = 0; i < ints.length; i++) {
      ints[i] = trie.buffer.readInt();
    }
    assertArrayEquals(expected, ints);
    assertThrows(IllegalArgumentException.class,
        () -> BinaryTrieWriter.writeTrieNode(0, new TrieBuffer(), 0, new ArrayList(), 0, 0, new ArrayList()));
  }

  @Test
  public void statusLinesOfHttp1AndIcyParse() throws Exception {
    StatusLine ok = StatusLineParser.parseStatusLine("HTTP/1.1 200 OK");
    assertEquals(Protocol.HTTP_1_1, ok.protocol);
    assertEquals(200, ok.code);
    assertEquals("OK", ok.message);
    // An ICY line maps to HTTP/1.0, and with nothing after the code its message is empty.
    StatusLine icy = StatusLineParser.parseStatusLine("ICY 200");
    assertEquals(Protocol.HTTP_1_0, icy.protocol);
    assertEquals("", icy.message);
    assertEquals("Not Found", StatusLineParser.parseStatusLine("HTTP/1.0 404 Not Found").message);
    // Each string breaks one rule: an unknown version, a non-digit code, text glued to the code, a
    // line too short, a short ICY code, an unsupported version form, or an extra space. The input
    // doubles as the assertion message.
    for (String bad : new String[] {"HTTP/1.2 200 OK", "HTTP/1.1 2x0 OK", "HTTP/1.1 200x", "HTTP/1.1", "ICY 20", "HTTP/2 200 OK", "HTTP/1.1  200"}) {
      assertThrows(bad, ProtocolException.class, () -> StatusLineParser.parseStatusLine(bad));
    }
  }

  @Test
  public void onlyGetAndHeadHaveNoBody() {
    assertFalse(HttpMethods.hasRequestBody("GET"));
    assertFalse(HttpMethods.hasRequestBody("HEAD"));
    // The match is case-sensitive, so lowercase get counts as having a body.
    assertTrue(HttpMethods.hasRequestBody("get"));
    assertTrue(HttpMethods.hasRequestBody("PROPFIND"));
    assertThrows(NullPointerException.class, () -> HttpMethods.hasRequestBody(null));
  }
}
