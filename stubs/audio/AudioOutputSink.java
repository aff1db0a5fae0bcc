// Stand-in for Media3's DefaultAudioSink, under the name this build gives it: the handle of the
// audio output in use, the listener that the renderer set, whether it plays, and whether an
// offloaded presentation has ended.
package audio;

import player.ChannelHolder;

public final class AudioOutputSink {
  public SinkHandle activeHandle;
  public ChannelHolder listener;
  public boolean playing;
  public boolean presentationEnded;
}
