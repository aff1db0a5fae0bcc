// Stand-in, under the code's name, for CameraX camera2's DynamicRangesCompat base implementation
// (AAR only): SDR alone, as the merged Dispatcher (kind 20) that DynamicRangeUtils gives.
package app.camera.range;

import app.core2.Dispatcher;

public final class DynamicRangeDefault {
  public static final Dispatcher INSTANCE = new Dispatcher(20, new DynamicRangeProfileWrapper(null));
}
