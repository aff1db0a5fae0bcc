// Stand-in for Media3's androidx.media3.extractor.CeaUtil (AAR only); caption parsing is not run here.
package androidx.media3.extractor;

import androidx.media3.common.util.ParsableByteArray;

public final class CeaUtil {
  private CeaUtil() {}

  public static void consume(long presentationTimeUs, ParsableByteArray seiBuffer, TrackOutput[] outputs) {}

  public static void consumeAll(long presentationTimeUs, ParsableByteArray ccDataBuffer, TrackOutput[] outputs) {}
}
