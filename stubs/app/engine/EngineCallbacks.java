// Stand-in for Media3's ExoPlayerImpl.ComponentListener (TaskRunnable kind 28, else): the player
// it reports to.
package app.engine;

import androidx.media3.common.util.ListenerSet;
import app.player.PlaybackSettings;
import java.util.ArrayList;
import java.util.List;

public class EngineCallbacks {
  public final Engine engine = new Engine();

  public static final class Engine {
    public final List<Object> eventListeners = new ArrayList<>();
    public final ListenerSet listeners = new ListenerSet();
    public PlaybackSettings playbackSettings;
  }
}
