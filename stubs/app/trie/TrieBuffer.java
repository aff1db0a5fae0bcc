// Okio's Buffer as the copy of Options' trie builder uses it: ints written big-endian into a real
// okio Buffer, and size, the count of bytes written.
package app.trie;

import java.io.IOException;
import java.io.UncheckedIOException;
import okio.Buffer;

public class TrieBuffer {
  public final Buffer buffer = new Buffer();
  public long size;

  public void writeInt(int value) {
    buffer.writeInt(value);
    size += 4;
  }

  /** Moves all of other's bytes to the end of this buffer. */
  public void writeAll(TrieBuffer other) {
    try {
      size += buffer.writeAll(other.buffer);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    other.size = 0;
  }
}
