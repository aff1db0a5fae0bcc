// Stand-in for a CameraX R8-merged Runnable (kind 5: LiveDataObservable's fetch); CameraX is not run here.
package camera.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final CallbackToFutureAdapter.Completer<Object> completer;

  public TaskRunnable(int kind, Object target, CallbackToFutureAdapter.Completer<Object> completer) {
    this.kind = kind;
    this.target = target;
    this.completer = completer;
  }

  @Override
  public void run() {}
}
