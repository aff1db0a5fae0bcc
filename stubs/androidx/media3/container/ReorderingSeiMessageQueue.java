// Stand-in for Media3's androidx.media3.container.ReorderingSeiMessageQueue (AAR only).
package androidx.media3.container;

import androidx.media3.common.util.ParsableByteArray;

public final class ReorderingSeiMessageQueue {
  /**
   * Media3 has a public constructor that takes a SeiConsumer; this stub cannot be instantiated.
   */
  private ReorderingSeiMessageQueue() {}

  public interface SeiConsumer {
    void consume(long presentationTimeUs, ParsableByteArray seiBuffer);
  }
}
