/*
 * Wraps a Callable as a one-shot scheduled task whose trigger time is an absolute wall-clock value
 * in milliseconds. Its result goes out through a ResultFuture built by FutureFactory from this
 * task, the handler and the callable. run proceeds only if the completer field holds a Completer
 * at that moment, and it clears the field as it reads it. cancel and isCancelled go to the
 * ResultFuture, while get and isDone read that future's inner future.
 */
package executors;

import android.os.Handler;

import app.core.FutureFactory;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import futures.ResultFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import tasks.TaskArgs;

public final class DelayedTask implements RunnableScheduledFuture {
  public final long triggerTimeMillis;
  public final Callable callable;
  public final ResultFuture future;
  public final AtomicReference completer = new AtomicReference(null);

  public DelayedTask(Handler handler, long triggerTimeMillis, Callable callable) {
    this.triggerTimeMillis = triggerTimeMillis;
    this.callable = callable;
    TaskArgs args = new TaskArgs();
    args.task = this;
    args.handler = handler;
    args.callable = callable;
    this.future = FutureFactory.create(args);
  }

  @Override
  public final void run() {
    // getAndSet(null) claims the completer atomically, so a repeated or concurrent run sees null
    // and returns without calling the callable again.
    Completer delegate = (Completer) this.completer.getAndSet(null);
    if (delegate == null) {
      return;
    }

    try {
      Object result = this.callable.call();
      delegate.set(result);
    }
    catch (Exception ex) {
      // Any Exception from the callable, checked or not, completes the future as failed instead of
      // leaving run; an Error still propagates.
      delegate.setException(ex);
    }
  }
  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    return this.future.cancel(mayInterruptIfRunning);
  }
  @Override
  public final int compareTo(Object other) {
    // The argument is cast without a check, so a value that is not Delayed throws
    // ClassCastException.
    Delayed delayed = (Delayed) other;
    TimeUnit unit = TimeUnit.MILLISECONDS;
    long delay = this.getDelay(unit);
    long otherDelay = delayed.getDelay(unit);
    // For example, a task due in 500 ms compared with one due in 200 ms returns a positive value,
    // so it sorts later.
    return Long.compare(delay, otherDelay);
  }
  @Override
  public final Object get() throws InterruptedException, ExecutionException {
    return this.future.inner.get();
  }
  @Override
  public final Object get(long timeout, TimeUnit unit)
    throws InterruptedException, ExecutionException, TimeoutException
  {
    return this.future.inner.get(timeout, unit);
  }
  @Override
  public final long getDelay(TimeUnit unit) {
    // The value turns negative once the trigger time has passed: with a trigger of 1000 and a
    // current time of 1300, the result is -300 ms before conversion.
    long remainingMillis = this.triggerTimeMillis - System.currentTimeMillis();
    return unit.convert(remainingMillis, TimeUnit.MILLISECONDS);
  }
  @Override
  public final boolean isCancelled() {
    return this.future.isCancelled();
  }
  @Override
  public final boolean isDone() {
    return this.future.inner.isDone();
  }
  @Override
  public final boolean isPeriodic() {
    return false;
  }
}
