// Stand-in for Play services' com.google.android.gms.tasks.Task: a result that arrives once, with
// listeners run on their executors when it does (at once if it already has).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
  private final List<Runnable> pending = new ArrayList<>();
  private boolean complete;
  private TResult result;
  private Exception exception;

  public synchronized boolean isComplete() {
    return complete;
  }

  public synchronized boolean isSuccessful() {
    return complete && exception == null;
  }

  public synchronized TResult getResult() {
    if (exception != null) {
      throw new RuntimeExecutionException(exception);
    }
    return result;
  }

  public synchronized Exception getException() {
    return exception;
  }

  public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
    return whenComplete(executor, () -> {
      if (isSuccessful()) {
        listener.onSuccess(getResult());
      }
    });
  }

  public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
    return whenComplete(executor, () -> {
      Exception e = getException();
      if (e != null) {
        listener.onFailure(e);
      }
    });
  }

  public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
    return whenComplete(executor, () -> listener.onComplete(this));
  }

  private Task<TResult> whenComplete(Executor executor, Runnable action) {
    synchronized (this) {
      if (!complete) {
        pending.add(() -> executor.execute(action));
        return this;
      }
    }
    executor.execute(action);
    return this;
  }

  protected void complete(TResult result, Exception exception) {
    List<Runnable> actions;
    synchronized (this) {
      if (complete) {
        throw new IllegalStateException("Task is already complete");
      }
      complete = true;
      this.result = result;
      this.exception = exception;
      actions = new ArrayList<>(pending);
      pending.clear();
    }
    for (Runnable action : actions) {
      action.run();
    }
  }
}
