package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import okio.Buffer;
import okio.ByteString;
import okio.Options;
import org.junit.Test;

public class OkioTrieTest {
  /** The trie matches the one Okio's Options builds for the same keys (sorted, with their indexes). */
  @Test
  public void trieIsTheOneOptionsReads() throws Exception {
    ByteString[] keys = {ByteString.encodeUtf8("GET"), ByteString.encodeUtf8("HEAD"),
        ByteString.encodeUtf8("HEADER"), ByteString.encodeUtf8("POST"), ByteString.encodeUtf8("PUT")};
    Buffer trie = new Buffer();
    BinaryTrieWriter.writeTrieNode(0, trie, 0, new ArrayList(Arrays.asList(keys)), 0, keys.length,
        new ArrayList(Arrays.asList(1, 2, 0, 3, 4)));
    int[] expected = (int[]) Options.class.getMethod("getTrie$okio").invoke(Options.of(keys[2], keys[0], keys[1], keys[3], keys[4]));
    int[] ints = new int[(int) trie.size() / 4];
    for (int i = 0; i < ints.length; i++) {
      ints[i] = trie.readInt();
    }
    assertArrayEquals(expected, ints);
    assertThrows(IllegalArgumentException.class,
        () -> BinaryTrieWriter.writeTrieNode(0, new Buffer(), 0, new ArrayList(), 0, 0, new ArrayList()));
  }

  @Test
  public void onlyGetAndHeadHaveNoBody() {
    assertFalse(HttpMethods.hasRequestBody("GET"));
    assertFalse(HttpMethods.hasRequestBody("HEAD"));
    assertTrue(HttpMethods.hasRequestBody("get"));
    assertTrue(HttpMethods.hasRequestBody("PROPFIND"));
    assertThrows(NullPointerException.class, () -> HttpMethods.hasRequestBody(null));
  }
}
