// Stand-in for Media3's WakeLockManager (TaskRunnable kind 25): holds the wake lock's holder.
package app.playback;

public class WakeLockController {
  public Object lockHolder;
}
