// Stand-in for Media3's androidx.media3.exoplayer.DecoderCounters (AAR only).
package androidx.media3.exoplayer;

public final class DecoderCounters {
  public int droppedBuffers;
  public int renderedBuffers;
}
