// Stand-in for Media3 DefaultAudioSink's audio output listener, under the name this build gives it:
// the sink that it reports to.
package audio;

public final class SinkHandle {
  public AudioOutputSink sink;
}
