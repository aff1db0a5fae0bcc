/*
 * Exercises pieces of the HTTP connection layer without a network: choosing a connection spec for
 * unconnected TLS sockets, counting bytes in request and response body wrappers, and cancelling a
 * call on timeout. All tests share one HttpCall and one Exchange built over it. The call's
 * listener writes every callback it gets as a string into events, so each assertion checks both
 * the order and the number of listener callbacks.
 */
package app.net.connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import exchange.Exchange;
import http.ConnectionSpec;
import http.EventListener;
import java.io.IOException;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import stream.TrieBuffer;
import org.junit.Test;

public class HttpPiecesTest {
  /**
   * Gets one entry per listener callback or codec cancel, in the order they happen; tests clear it
   * between scenarios so later assertions see only their own events.
   */
  private final List<String> events = new ArrayList<>();
  private final HttpCall call = new HttpCall();
  private final Exchange exchange;

  public HttpPiecesTest() {
    // Each override records only the callback name plus, where given, the byte count, so
    // "responseBodyEnd 10" means the body ended after 10 bytes.
    call.eventListener = new EventListener() {
      @Override public void canceled(HttpCall c) { events.add("canceled"); }
      @Override public void requestBodyEnd(HttpCall c, long bytes) { events.add("requestBodyEnd " + bytes); }
      @Override public void requestFailed(HttpCall c, IOException e) { events.add("requestFailed"); }
      @Override public void responseBodyStart(HttpCall c) { events.add("responseBodyStart"); }
      @Override public void responseBodyEnd(HttpCall c, long bytes) { events.add("responseBodyEnd " + bytes); }
      @Override public void responseFailed(HttpCall c, IOException e) { events.add("responseFailed"); }
    };
    // The third argument is the codec's cancel hook; it logs "codec cancel" so the timeout test
    // can check it runs before the listener's canceled callback.
    exchange = new Exchange(call, call.eventListener, () -> events.add("codec cancel"));
  }

  /**
   * TrieBuffer keeps its own size field apart from its inner buffer, so after writing the text the
   * field is set from the inner buffer's size to make the wrapper report the bytes it holds.
   */
  private static TrieBuffer text(String text) {
    TrieBuffer buffer = new TrieBuffer();
    buffer.buffer.writeUtf8(text);
    buffer.size = buffer.buffer.size();
    return buffer;
  }

  /**
   * An unconnected socket from the default SSL context is enough for the selector, which only
   * reads and sets its enabled protocols and cipher suites.
   */
  private static SSLSocket socket() throws Exception {
    return (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
  }

  @Test
  public void specsAreTriedInOrderThenExhausted() throws Exception {
    // The cleartext spec comes first, but the selector is expected to skip it and return the first
    // TLS spec.
    ConnectionSpec cleartext = new ConnectionSpec(false, false, null, null);
    ConnectionSpec modern = new ConnectionSpec(true, true, new String[] {"SSL_AES_128_GCM_SHA256"}, new String[] {"TLSv1.3"});
    ConnectionSpec compat = new ConnectionSpec(true, true, null, new String[] {"TLSv1.2", "TLSv1"});
    ConnectionSpecSelector selector = new ConnectionSpecSelector(Arrays.asList(cleartext, modern, compat));
    SSLSocket first = socket();
    assertSame(modern, selector.configureSecureSocket(first));
    assertArrayEquals(new String[] {"TLSv1.3"}, first.getEnabledProtocols());
    // The spec names the suite with an SSL_ prefix, yet the socket is expected to report the TLS_
    // form first among its enabled suites.
    assertEquals("TLS_AES_128_GCM_SHA256", first.getEnabledCipherSuites()[0]);
    // True here because a later TLS spec, compat, is still left to try.
    assertTrue(selector.isMissingTlsFallback);

    SSLSocket second = socket();
    assertSame(compat, selector.configureSecureSocket(second));
    // Compat lists TLSv1.2 and TLSv1, but only TLSv1.2 is expected to end up enabled on the
    // socket.
    assertArrayEquals(new String[] {"TLSv1.2"}, second.getEnabledProtocols());
    // Compat is the last TLS spec, so no fallback remains.
    assertFalse(selector.isMissingTlsFallback);
    // With every TLS spec used up, a third attempt is expected to throw.
    assertThrows(UnknownServiceException.class, () -> selector.configureSecureSocket(socket()));
  }

  @Test
  public void requestBodyIsCountedAgainstItsLength() throws Exception {
    TrieBuffer sent = new TrieBuffer();
    // Declared length is 4, so the two 2-byte writes exactly fill it.
    RequestBodySink sink = new RequestBodySink(exchange, sent, 4);
    sink.write(text("ab"), 2);
    sink.write(text("cd"), 2);
    sink.close();
    // The second close must not report again: the event list below holds a single requestBodyEnd.
    sink.close();
    assertEquals("abcd", sent.buffer.readUtf8());
    assertEquals(Arrays.asList("requestBodyEnd 4"), events);
    // Writing after close is expected to fail with a state error rather than a protocol error.
    assertThrows(IllegalStateException.class, () -> sink.write(text("e"), 1));

    RequestBodySink over = new RequestBodySink(exchange, new TrieBuffer(), 4);
    over.write(text("abc"), 3);
    assertEquals("expected 4 bytes but received 5",
        assertThrows(ProtocolException.class, () -> over.write(text("de"), 2)).getMessage());
    // Closing after only 3 of the 4 bytes arrived is expected to fail as a stream that ended too
    // early.
    assertEquals("unexpected end of stream", assertThrows(ProtocolException.class, over::close).getMessage());
  }

  @Test
  public void responseBodyIsCountedAgainstItsLength() throws Exception {
    TrieBuffer received = new TrieBuffer();
    ResponseBodySource source = new ResponseBodySource(exchange, text("0123456789"), 10);
    assertEquals(4, source.read(received, 4));
    // Asks for 8192 bytes but gets 6, the 10 declared minus the 4 already read.
    assertEquals(6, source.read(received, 8192));
    // -1 marks the end once all 10 declared bytes have been read.
    assertEquals(-1, source.read(received, 8192));
    assertEquals(Arrays.asList("responseBodyStart", "responseBodyEnd 10"), events);

    events.clear();
    // A zero-length body is expected to start and end while it is being built, with no read at
    // all.
    new ResponseBodySource(exchange, new TrieBuffer(), 0);
    assertEquals(Arrays.asList("responseBodyStart", "responseBodyEnd 0"), events);
    events.clear();
    ResponseBodySource over = new ResponseBodySource(exchange, text("0123456789"), 4);
    // The source holds 10 bytes but declares 4, and the read is expected to fail; the listener
    // then gets responseFailed instead of responseBodyEnd.
    assertThrows(ProtocolException.class, () -> over.read(new TrieBuffer(), 8192));
    assertEquals(Arrays.asList("responseBodyStart", "responseFailed"), events);
  }

  @Test
  public void timeoutCancelsTheCallOnce() throws Exception {
    // The exchange and a plain unconnected socket are attached so the timeout has a codec to
    // cancel and a socket to close.
    call.exchange = exchange;
    call.connection = new HttpConnection();
    call.connection.socket = new Socket();
    new CallTimeout(call).timedOut();
    // A second timeout on the same call must add no events, as the list below shows one codec
    // cancel and one canceled.
    new CallTimeout(call).timedOut();
    assertTrue(call.canceled);
    assertTrue(call.connection.socket.isClosed());
    assertEquals(Arrays.asList("codec cancel", "canceled"), events);
  }
}
