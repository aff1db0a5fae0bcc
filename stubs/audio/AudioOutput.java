// Stand-in for Media3's DefaultAudioSink (AAR only), under the name CallbackRunnable gives it: the
// receiver of its audio capabilities.
package audio;

public final class AudioOutput {
  public routing.RouteTracker routeTracker;
}
