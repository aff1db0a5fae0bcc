// Stand-in for the task that Media3's AudioRendererEventListener.EventDispatcher posts when the
// audio position starts advancing: it tells the listener when playout started.
package audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import app.media2.MediaBridge;

public final class PositionAdvanceTask implements Runnable {
  private final MediaBridge bridge;
  private final long playoutStartSystemTimeMs;

  public PositionAdvanceTask(MediaBridge bridge, long playoutStartSystemTimeMs) {
    this.bridge = bridge;
    this.playoutStartSystemTimeMs = playoutStartSystemTimeMs;
  }

  @Override
  public void run() {
    ((AudioRendererEventListener) bridge.listener).onAudioPositionAdvancing(playoutStartSystemTimeMs);
  }
}
