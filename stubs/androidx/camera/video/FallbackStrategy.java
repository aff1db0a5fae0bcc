// Stand-in for CameraX's androidx.camera.video.FallbackStrategy (AAR only): the quality to fall
// back to when none of the selector's qualities is supported.
package androidx.camera.video;

public final class FallbackStrategy {
  private final String rule;
  private final Quality quality;

  private FallbackStrategy(String rule, Quality quality) {
    this.rule = rule;
    this.quality = quality;
  }

  public static FallbackStrategy lowerQualityOrHigherThan(Quality quality) {
    return new FallbackStrategy("lowerQualityOrHigherThan", quality);
  }

  @Override
  public String toString() {
    return rule + "(" + quality + ")";
  }
}
