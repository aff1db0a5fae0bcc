// Stand-in, under the code's name, for CameraX camera2's DynamicRangeProfilesCompat (AAR only): the
// camera's dynamic-range profiles, or SDR alone where it reports none.
package app.camera.range;

import android.hardware.camera2.params.DynamicRangeProfiles;

public final class DynamicRangeProfileWrapper {
  public final DynamicRangeProfiles profiles;

  public DynamicRangeProfileWrapper(DynamicRangeProfiles profiles) {
    this.profiles = profiles;
  }

  @Override
  public String toString() {
    return "DynamicRanges" + (profiles == null ? "[STANDARD]" : profiles.getSupportedProfiles().toString());
  }
}
