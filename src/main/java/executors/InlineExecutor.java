/*
 * Executor whose kind picks the dispatch: kind 2 posts the runnable to the handler from
 * MainHandlerHolder, and every other kind runs it synchronously on the calling thread.
 */
package executors;

import java.util.concurrent.Executor;

import handlers.MainHandlerHolder;

public final class InlineExecutor implements Executor {
  public final int kind;

  public InlineExecutor(int n) {
    this.kind = n;
  }

  public static volatile InlineExecutor instance;
  @Override
  public final void execute(Runnable runnable) {
      switch (this.kind) {
          case 0:
              runnable.run(); break;
          case 1:
              runnable.run(); break;
          case 2:
              MainHandlerHolder.getHandler().post(runnable); break;
          default:
              runnable.run(); break;
      }
  }
}
