// Stand-in for Media3's background-thread state handler (TaskRunnable kind 22).
package app.playback;

public class StateHolder {
  public Object state;
  public Object handlerWrapper;
}
