// Stand-in for Media3's androidx.media3.extractor.FlacStreamMetadata (AAR only).
package androidx.media3.extractor;

public final class FlacStreamMetadata {
  public final int rate;
  public final long count;

  public FlacStreamMetadata(int rate, long count) {
    this.rate = rate;
    this.count = count;
  }
}
