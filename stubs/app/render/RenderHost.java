// Stand-in for Media3's video renderer event dispatcher (TaskRunnable kind 27): its listener.
package app.render;

import app.player.PlaybackSettings;

public class RenderHost {
  public Listener listener;

  public interface Listener {
    void onParametersChanged(PlaybackSettings settings);
  }
}
