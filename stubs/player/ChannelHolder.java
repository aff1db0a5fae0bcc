// Stand-in for a Media3 listener holder that R8 merged under this name: the audio sink's listener
// (MediaCodecAudioRenderer's AudioSinkListener, whose renderer is the audio renderer) and the
// audio output's routing listener (whose target is the audio output).
package player;

public final class ChannelHolder {
  public Object renderer;
  public Object target;
}
