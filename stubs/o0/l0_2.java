// A Runnable that R8 merged under the shrunk build's name; its kind 28 (DefaultSurfaceProcessor's pending snapshot
// added) is app.dispatch3.DispatchRunnable's, to which it hands on.
package o0;

public final class l0_2 implements Runnable {
  private final app.dispatch3.DispatchRunnable runnable;

  public l0_2(int kind, Object first, Object second) {
    this.runnable = new app.dispatch3.DispatchRunnable(kind, first, second);
  }

  @Override
  public void run() {
    runnable.run();
  }
}
