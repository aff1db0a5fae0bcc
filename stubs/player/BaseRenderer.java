// Stand-in for Media3's BaseRenderer, under the name this build gives it: the lock and the listener
// told when the renderer's capabilities change (the track selector).
package player;

import selection.TrackSelector;

public class BaseRenderer {
  public final Object lock = new Object();
  public TrackSelector capabilitiesListener;
}
