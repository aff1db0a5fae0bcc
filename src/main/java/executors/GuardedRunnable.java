/*
 * Runs a wrapped Runnable in a mode chosen by kind: 0 runs it directly, 1 logs and swallows any
 * Exception, and any other value lowers the thread priority first.
 */
package executors;

import android.os.Process;
import android.util.Log;

public final class GuardedRunnable implements Runnable {
  public final Runnable task;
  public final int kind;

  public GuardedRunnable(int n, Runnable task) {
    this.kind = n;
    this.task = task;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        this.task.run();
        break;
      case 1:
          try {
              this.task.run();
          } catch (Exception e) {
              final String loggerName = "TransportRuntime.";
              Log.e(
                  loggerName + "Executor",
                  "Background execution failure.",
                  e
              );
          }
          break;
      default:
        // Priority 10 is Android's background level, and it stays on the thread after the task
        // returns.
        Process.setThreadPriority(10);
        this.task.run();
        break;
    }
  }
}
