// Stand-in for Media3's DefaultAudioSink, under the name this build gives it: the handle of the
// audio output in use, and the listener that the renderer set.
package audio;

import player.ChannelHolder;

public final class AudioOutputSink {
  public SinkHandle activeHandle;
  public ChannelHolder listener;
}
