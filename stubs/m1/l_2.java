// A Runnable that R8 merged under the shrunk build's name; its kinds 10-14 are app.dispatch2.CallbackRunnable's
// (a MediaMetricsListener's report to its playback session), to which it hands on.
package m1;

public final class l_2 implements Runnable {
  public final app.dispatch2.CallbackRunnable runnable;

  public l_2(int kind, Object target, Object argument) {
    this.runnable = new app.dispatch2.CallbackRunnable(kind, target, argument);
  }

  @Override
  public void run() {
    runnable.run();
  }
}
