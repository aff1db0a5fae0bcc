// Stand-in for CameraX's androidx.camera.video.QualitySelector (AAR only): the qualities in order
// of preference, a fallback, and the size of a quality on a camera (the device's back camera
// records up to UHD, its front camera up to FHD).
package androidx.camera.video;

import android.util.Size;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import java.util.Collections;
import java.util.List;

public final class QualitySelector {
  private final List<Quality> qualities;
  private final FallbackStrategy fallbackStrategy;

  private QualitySelector(List<Quality> qualities, FallbackStrategy fallbackStrategy) {
    if (qualities.isEmpty()) {
      throw new IllegalArgumentException("Quality list can't be empty.");
    }
    this.qualities = qualities;
    this.fallbackStrategy = fallbackStrategy;
  }

  public static QualitySelector from(Quality quality) {
    return from(quality, null);
  }

  public static QualitySelector from(Quality quality, FallbackStrategy fallbackStrategy) {
    return new QualitySelector(Collections.singletonList(quality), fallbackStrategy);
  }

  public static QualitySelector fromOrderedList(List<Quality> qualities) {
    return fromOrderedList(qualities, null);
  }

  public static QualitySelector fromOrderedList(List<Quality> qualities, FallbackStrategy fallbackStrategy) {
    return new QualitySelector(qualities, fallbackStrategy);
  }

  /** The size that the camera records the quality at, or null where it does not support it. */
  public static Size getResolution(CameraInfo cameraInfo, Quality quality) {
    Quality highest = cameraInfo.getLensFacing() == CameraSelector.LENS_FACING_BACK ? Quality.UHD : Quality.FHD;
    if (quality == Quality.HIGHEST) {
      return highest.size;
    } else if (quality == Quality.LOWEST) {
      return Quality.SD.size;
    }
    return quality.size.getHeight() <= highest.size.getHeight() ? quality.size : null;
  }

  @Override
  public String toString() {
    return "QualitySelector{qualities=" + qualities + ", fallbackStrategy=" + fallbackStrategy + "}";
  }
}
