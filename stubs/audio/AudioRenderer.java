// Stand-in for Media3's MediaCodecAudioRenderer, under the name this build gives it: whether its
// position is advancing, and the dispatcher of its events.
package audio;

import app.media2.MediaBridge;

public class AudioRenderer {
  public boolean positionAdvancing;
  public MediaBridge eventDispatcher;
}
