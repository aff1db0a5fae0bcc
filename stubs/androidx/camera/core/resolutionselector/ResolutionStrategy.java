// Stand-in for CameraX's androidx.camera.core.resolutionselector.ResolutionStrategy (AAR only).
package androidx.camera.core.resolutionselector;

import android.util.Size;

public final class ResolutionStrategy {
  public static final int FALLBACK_RULE_NONE = 0;
  public static final int FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER = 1;
  public static final int FALLBACK_RULE_CLOSEST_HIGHER = 2;
  public static final int FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER = 3;
  public static final int FALLBACK_RULE_CLOSEST_LOWER = 4;
  public static final ResolutionStrategy HIGHEST_AVAILABLE_STRATEGY = new ResolutionStrategy();

  private final Size boundSize;
  private final int fallbackRule;

  private ResolutionStrategy() {
    boundSize = null;
    fallbackRule = FALLBACK_RULE_NONE;
  }

  public ResolutionStrategy(Size boundSize, int fallbackRule) {
    this.boundSize = boundSize;
    this.fallbackRule = fallbackRule;
  }

  public Size getBoundSize() {
    return boundSize;
  }

  public int getFallbackRule() {
    return fallbackRule;
  }

  @Override
  public String toString() {
    return boundSize == null ? "ResolutionStrategy{highest available}"
        : "ResolutionStrategy{boundSize=" + boundSize + ", fallbackRule=" + fallbackRule + "}";
  }
}
