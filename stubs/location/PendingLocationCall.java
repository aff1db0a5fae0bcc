// Stand-in for the geolocator plugin's pending isLocationServiceEnabled call holding the method result (exact class unknown).
package location;

import io.flutter.plugin.common.MethodChannel;

public class PendingLocationCall {
  public final MethodChannel.Result result;

  public PendingLocationCall(MethodChannel.Result result) {
    this.result = result;
  }
}
