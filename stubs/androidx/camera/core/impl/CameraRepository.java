// Stand-in for CameraX's androidx.camera.core.impl.CameraRepository (AAR only).
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraRepository {
  public final Object lock = new Object();
  public CallbackToFutureAdapter.Completer<Object> deinitCompleter;
}
