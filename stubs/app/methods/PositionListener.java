// Stand-in for the geolocator plugin's position callbacks (PositionChangedCallback and ErrorCallback, merged by R8).
package app.methods;

import android.location.Location;
import com.baseflow.geolocator.errors.ErrorCodes;

public interface PositionListener {
  void onPosition(Location location);

  void onError(ErrorCodes errorCode);
}
