// Stand-in for Media3's androidx.media3.exoplayer.BaseRenderer (AAR only): the lock and the
// listener told when the renderer's capabilities change (the track selector).
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.trackselection.TrackSelector;

public class BaseRenderer {
  public final Object lock = new Object();
  public TrackSelector capabilitiesListener;
}
