// This build's name for Media3's TimestampAdjuster (stand-in in androidx.media3.common.util).
package util;

public final class TimestampAdjuster extends androidx.media3.common.util.TimestampAdjuster {
  public TimestampAdjuster(long firstSampleTimestampUs) {
    super(firstSampleTimestampUs);
  }
}
