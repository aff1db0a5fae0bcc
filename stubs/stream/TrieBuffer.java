// Okio's Buffer under the name the OkHttp copy gives it (app.trie's name for it too): bytes in a real
// okio Buffer, which is both a Sink and a Source.
package stream;

public final class TrieBuffer extends app.trie.TrieBuffer implements Sink, Source {
  private static final Timeout NO_TIMEOUT = new Timeout();

  @Override
  public void write(TrieBuffer source, long byteCount) {
    buffer.write(source.buffer, byteCount);
    size = buffer.size();
    source.size = source.buffer.size();
  }

  @Override
  public long read(TrieBuffer sink, long byteCount) {
    long read = buffer.read(sink.buffer, byteCount);
    size = buffer.size();
    sink.size = sink.buffer.size();
    return read;
  }

  @Override
  public void flush() {}

  @Override
  public void close() {}

  @Override
  public Timeout timeout() {
    return NO_TIMEOUT;
  }
}
