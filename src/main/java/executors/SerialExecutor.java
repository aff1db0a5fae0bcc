/*
 * Funnels commands through one DrainRunnable submitted to the delegate executor, using a queue
 * whose monitor also guards state and runCount. state records whether a drain is being submitted,
 * is queued or is running. runCount is read before submission and compared afterwards, so a drain
 * that already ran is not marked QUEUED.
 */
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
  public final Executor delegate;
  public final ArrayDeque queue = new ArrayDeque();
  public final app.egl.DrainRunnable runner =
    new app.egl.DrainRunnable(21, this);
  public RunState state = RunState.IDLE;
  public long runCount = 0;

  public SerialExecutor(Executor delegate) {
    delegate.getClass();
    this.delegate = delegate;
  }

  @Override
  public final void execute(Runnable command) {
    command.getClass();
    long oldRunCount;
    Runnable taskToSchedule;
    synchronized (this.queue) {
      // While a drain is pending or running, the command only joins the queue and no new
      // submission is made.
      if (this.state == RunState.RUNNING
        || this.state == RunState.QUEUED
      ) {
        this.queue.add(command);
        return;
      }

      oldRunCount = this.runCount;
      // A distinct wrapper object lets removeLastOccurrence take back exactly this entry if
      // submission fails.
      taskToSchedule = new GuardedRunnable(0, command);
      this.queue.add(taskToSchedule);
      this.state = RunState.QUEUING;
    }

    try {
      this.delegate.execute(this.runner);
    } catch (RuntimeException | Error thrown) {
      // A rejected submission is swallowed only if the queued task could not be taken back.
      boolean shouldThrow = false;
      synchronized (this.queue) {
        // Take-back happens only while no drain has started, meaning state is still IDLE or
        // QUEUING.
        if ((this.state == RunState.IDLE || this.state == RunState.QUEUING)
          && this.queue.removeLastOccurrence(taskToSchedule)) {
          shouldThrow = true;
        }
        if (thrown instanceof RejectedExecutionException && !shouldThrow) {
          return;
        }
      }
      throw thrown;
    }

    // This unlocked read is a quick exit; the condition is checked again under the lock.
    if (this.state != RunState.QUEUING) {
      return;
    }
    synchronized (this.queue) {
      // An unchanged runCount means the drain has not yet run since this submission, so marking it
      // QUEUED cannot overwrite a later state.
      if (this.runCount == oldRunCount
        && this.state == RunState.QUEUING) {
        this.state = RunState.QUEUED;
      }
    }
  }
}
