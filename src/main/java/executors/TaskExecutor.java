/*
 * The constructor chosen fixes kind and target: the default one makes a two-thread fixed pool, the
 * x0_2 one posts to the Handler held in that object's field c, and the Looper one posts through a
 * MainHandler. execute casts target by kind, so the two fields must stay paired.
 */
package executors;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.x0_2;

import app.pigeon.MainHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor implements Executor {
  public final Object target;
  public final int kind;

  public TaskExecutor() {
      this.kind = (0);
    this.target = Executors.newFixedThreadPool(2, new threading.PriorityThreadFactory(2));
  }

  public TaskExecutor(androidx.lifecycle.x0_2 target) {
      this.kind = (1);
    this.target = target;
  }

  public TaskExecutor(Looper looper) {
      this.kind = (2);
    this.target = new app.pigeon.MainHandler(looper, 3);
  }

  public static volatile TaskExecutor instance;
  @Override
  public final void execute(Runnable runnable) {
      switch (this.kind) {
          case 0:
              ((ExecutorService) this.target).execute(runnable); break;
          case 1:
              ((Handler) ((x0_2) this.target).c).post(runnable); break;
          default:
              ((MainHandler) this.target).post(runnable); break;
      }
  }
}
