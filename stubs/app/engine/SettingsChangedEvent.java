// Stand-in for Media3's video-size-changed player event (TaskRunnable else branch).
package app.engine;

import androidx.media3.common.util.ListenerSet;
import app.player.PlaybackSettings;
import app.render.RenderHost;

public final class SettingsChangedEvent implements ListenerSet.Event<Object> {
  private final PlaybackSettings settings;

  public SettingsChangedEvent(PlaybackSettings settings) {
    this.settings = settings;
  }

  /**
   * Each listener is cast to RenderHost.Listener and handed the settings, where Media3 calls
   * onVideoSizeChanged on each Player.Listener.
   */
  @Override
  public void invoke(Object listener) {
    ((RenderHost.Listener) listener).onParametersChanged(settings);
  }
}
