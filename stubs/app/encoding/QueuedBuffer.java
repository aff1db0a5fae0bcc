// Stand-in for the record plugin's encoder input: PCM bytes waiting for a codec input buffer; the
// last one ends the stream.
package app.encoding;

public final class QueuedBuffer {
  public final byte[] data;
  public final boolean last;
  public int offset;

  public QueuedBuffer(byte[] data, boolean last) {
    this.data = data;
    this.last = last;
  }
}
