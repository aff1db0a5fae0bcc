// Stand-in for the RuStore SDK core's ru.rustore.sdk.core.tasks.Task: a result that arrives once;
// its listeners run on the main thread when it does (posted at once if it already has).
package ru.rustore.sdk.core.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class Task<T> {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private final List<Runnable> pending = new ArrayList<>();
  private boolean complete;
  private T result;
  private Throwable error;

  public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
    return whenComplete(() -> {
      if (error == null) {
        listener.onSuccess(result);
      }
    });
  }

  public Task<T> addOnFailureListener(OnFailureListener listener) {
    return whenComplete(() -> {
      if (error != null) {
        listener.onFailure(error);
      }
    });
  }

  private Task<T> whenComplete(Runnable action) {
    synchronized (this) {
      if (!complete) {
        pending.add(action);
        return this;
      }
    }
    MAIN.post(action);
    return this;
  }

  /** Completes the task; the SDK's own side calls this. */
  public void complete(T result, Throwable error) {
    List<Runnable> actions;
    synchronized (this) {
      complete = true;
      this.result = result;
      this.error = error;
      actions = new ArrayList<>(pending);
      pending.clear();
    }
    for (Runnable action : actions) {
      MAIN.post(action);
    }
  }
}
