// Stand-in for Media3 DefaultAudioSink's audio capabilities listener, under the name this build
// gives it: the sink that it reports to.
package audio;

public final class SinkCallback {
  public AudioOutputSink sink;
}
