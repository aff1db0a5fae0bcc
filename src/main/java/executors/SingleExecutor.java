/*
 * Executor backed by either a MainHandler on the main looper (kind 1) or an ExecutorService. The
 * int constructor builds a single-thread executor for any kind except 1. Kind 0 passes tasks
 * straight to the executor, and any other kind wraps each task in GuardedRunnable mode 1, so
 * exceptions are logged.
 */
package executors;

import android.os.Looper;

import app.pigeon.MainHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import threadpool.SingleThreadFactory;

public final class SingleExecutor implements Executor {
  public final Object target;
  public final int kind;

  public SingleExecutor(int n) {
      this.kind = n;
      switch (this.kind) {
          case 1:
              MainHandler handler = new MainHandler(Looper.getMainLooper());
              Looper.getMainLooper();
              this.target = handler;
              break;

          default:
              ExecutorService executor = Executors.newSingleThreadExecutor(
                  new SingleThreadFactory(1)
              );
              this.target = executor;
      }
  }

  /**
   * Kind 2 makes every task run through GuardedRunnable mode 1, so an Exception from a task is
   * logged instead of reaching the executor's thread.
   */
  public SingleExecutor(ExecutorService executor) {
      this.kind = 2;
      this.target = executor;
  }

  public static volatile SingleExecutor instance;
  @Override
  public final void execute(Runnable runnable) {
      switch (this.kind) {
          case 0:
              ((ExecutorService) this.target).execute(runnable); break;
          case 1:
              ((MainHandler) this.target).post(runnable); break;
          default:
              ((Executor) this.target).execute(
                  new GuardedRunnable(1, runnable)
              );
              break;
      }
  }
}
