// Stand-in for Media3's MediaCodecAudioRenderer, under the name this build gives it: whether its
// position is advancing, the dispatcher of its events, and the listener that wakes the player.
package audio;

import player.BaseRenderer;
import player.WakeupListener;
import app.media2.MediaBridge;

public class AudioRenderer extends BaseRenderer {
  public boolean positionAdvancing;
  public MediaBridge eventDispatcher;
  public WakeupListener wakeupListener;
}
