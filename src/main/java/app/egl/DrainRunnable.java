package app.egl;

import android.util.Log;

import executors.RunState;
import executors.SerialExecutor;

/**
 * Merged Runnable. Kind 21 is SerialExecutor's worker: on the delegate it takes the queued tasks
 * one at a time, in order, until the queue is empty. A task that throws is logged and the next one
 * runs; an interrupt seen during the tasks is restored on the thread when the worker leaves.
 */
public final class DrainRunnable implements Runnable {
  public final int kind;
  public final SerialExecutor owner;

  public DrainRunnable(int kind, SerialExecutor owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void run() {
    try {
      drain();
    } catch (Error e) {
      synchronized (owner.queue) {
        owner.state = RunState.IDLE;
      }
      throw e;
    }
  }

  private void drain() {
    boolean interrupted = false;
    boolean running = false;
    try {
      while (true) {
        Runnable task;
        synchronized (owner.queue) {
          if (!running) {
            // Another worker is already draining this queue.
            if (owner.state == RunState.RUNNING) {
              return;
            }
            owner.runCount++;
            owner.state = RunState.RUNNING;
            running = true;
          }
          task = (Runnable) owner.queue.poll();
          if (task == null) {
            owner.state = RunState.IDLE;
            return;
          }
        }
        interrupted |= Thread.interrupted();
        try {
          task.run();
        } catch (RuntimeException e) {
          Log.e("SequentialExecutor", "Exception while executing runnable " + task, e);
        }
      }
    } finally {
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }
}
