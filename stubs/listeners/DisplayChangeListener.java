// Stand-in for the display listener of CameraX camera2's DisplayInfoManager (AAR only; merged
// class, kind 1 in the build): a display added, removed or changed drops the cached displays and
// preview size.
package listeners;

import android.hardware.display.DisplayManager;
import app.camera.DisplayInfoCache;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
  public final int kind;
  public final DisplayInfoCache cache;

  public DisplayChangeListener(int kind, DisplayInfoCache cache) {
    this.kind = kind;
    this.cache = cache;
  }

  private void reset() {
    synchronized (cache.lock) {
      cache.displays = null;
      cache.cachedSize = null;
    }
  }

  @Override
  public void onDisplayAdded(int displayId) {
    reset();
  }

  @Override
  public void onDisplayRemoved(int displayId) {
    reset();
  }

  @Override
  public void onDisplayChanged(int displayId) {
    reset();
  }
}
