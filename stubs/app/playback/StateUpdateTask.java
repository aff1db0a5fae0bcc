// Stand-in for Media3's state-handler update (TaskRunnable kind 22): hands the new state on.
package app.playback;

public final class StateUpdateTask implements Runnable {
  private final StateHolder holder;
  private final Object state;

  public StateUpdateTask(StateHolder holder, Object state, int kind) {
    this.holder = holder;
    this.state = state;
  }

  @Override
  public void run() {
    holder.state = state;
  }
}
