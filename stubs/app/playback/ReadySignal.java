// Stand-in for Media3's util.ConditionVariable (TaskRunnable kind 15).
package app.playback;

/**
 * Unlike Media3's ConditionVariable, open returns nothing here and there is no close, so once
 * opened the signal stays open.
 */
public final class ReadySignal {
  private boolean opened;

  public synchronized void open() {
    opened = true;
    notifyAll();
  }

  public synchronized void block() throws InterruptedException {
    while (!opened) {
      wait();
    }
  }
}
