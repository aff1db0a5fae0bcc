// Stand-in for Media3's AudioTrackAudioOutput, under the name this build gives it: the listeners
// that its AudioTrack's events are sent to.
package audio;

import androidx.media3.common.util.ListenerSet;

public final class AudioTrackHolder {
  public final ListenerSet listeners = new ListenerSet();
}
