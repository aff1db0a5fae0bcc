// Stand-in for Media3's androidx.media3.common.util.TimestampAdjuster (AAR only): the first
// sample's timestamp that a stream's timestamps are offset to.
package androidx.media3.common.util;

public class TimestampAdjuster {
  public final long firstSampleTimestampUs;

  public TimestampAdjuster(long firstSampleTimestampUs) {
    this.firstSampleTimestampUs = firstSampleTimestampUs;
  }
}
