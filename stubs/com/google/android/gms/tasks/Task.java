// Stand-in for Play services' com.google.android.gms.tasks.Task: a result that arrives once, with
// listeners run on their executors when it does (at once if it already has), or on the main thread.
// A success listener runs under a lock of its own (DispatchTask2 kind 5); a continuation's task
// feeds the task that continueWithTask answers (DispatchTask2 kind 4).
package com.google.android.gms.tasks;

import app.core.DispatchTask2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import tasks.CompletionListener;
import tasks.Continuation;
import tasks.TaskImpl;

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

  @SuppressWarnings("unchecked")
  public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
    CompletionListener success = new CompletionListener(new Object(), result -> listener.onSuccess((TResult) result));
    return whenComplete(executor, () -> {
      if (isSuccessful()) {
        new DispatchTask2(5, this, success).run();
      }
    });
  }

  public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
    return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
  }

  public Task<TResult> addOnFailureListener(OnFailureListener listener) {
    return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
  }

  /** The task of the continuation, which runs on the executor once this task completes. */
  public TaskImpl continueWithTask(Executor executor, Continuation continuation) {
    TaskImpl result = new TaskImpl();
    CompletionListener continued = new CompletionListener(executor, continuation, result);
    whenComplete(Runnable::run, () -> continued.onComplete(this));
    return result;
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
