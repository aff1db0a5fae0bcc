// Stand-in for the record plugin's encoder input queue: PCM waits in pending until the codec holds
// out an input buffer (activeIndex), then fills it (TaskRunnable 4 queues on the codec thread).
package app.encoding;

import android.media.MediaCodec;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public final class BufferQueue {
  public final ArrayDeque<QueuedBuffer> pending = new ArrayDeque<>();
  public int activeIndex = -1;
  private final MediaCodec codec;
  private final int bytesPerSecond;
  private long queuedBytes;

  public BufferQueue(MediaCodec codec, int bytesPerSecond) {
    this.codec = codec;
    this.bytesPerSecond = bytesPerSecond;
  }

  public void drain() {
    while (activeIndex >= 0 && !pending.isEmpty()) {
      QueuedBuffer buffer = pending.peek();
      ByteBuffer input = codec.getInputBuffer(activeIndex);
      int size = Math.min(input.remaining(), buffer.data.length - buffer.offset);
      input.put(buffer.data, buffer.offset, size);
      buffer.offset += size;
      boolean done = buffer.offset == buffer.data.length;
      codec.queueInputBuffer(activeIndex, 0, size, queuedBytes * 1_000_000L / bytesPerSecond,
          done && buffer.last ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
      queuedBytes += size;
      activeIndex = -1;
      if (done) {
        pending.poll();
      }
    }
  }
}
