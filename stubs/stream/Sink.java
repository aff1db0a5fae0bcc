// Okio's Sink as the OkHttp copy calls it, over its Buffer name.
package stream;

public interface Sink {
  void write(TrieBuffer source, long byteCount);

  void flush();

  void close();

  Timeout timeout();
}
