// Stand-in for Media3's AudioCapabilitiesReceiver (AAR only), under the name CallbackRunnable gives
// it: the device audio is routed to and the capabilities last found for it.
package routing;

import java.util.function.Consumer;

public final class RouteTracker {
  public final Object context;
  public final Object attributes;
  public Object routedDevice;
  public audio.AudioCaps capabilities;
  private final Consumer<audio.AudioCaps> listener;

  public RouteTracker(android.content.Context context, attrs.AudioSettings attributes, Consumer<audio.AudioCaps> listener) {
    this.context = context;
    this.attributes = attributes;
    this.listener = listener;
  }

  /** New capabilities reach the listener (the audio sink) only when they change. */
  public void update(audio.AudioCaps newCapabilities) {
    if (capabilities == null || !capabilities.toString().equals(newCapabilities.toString())) {
      capabilities = newCapabilities;
      listener.accept(newCapabilities);
    }
  }
}
