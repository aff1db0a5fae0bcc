// Stand-in for play-services-location's LocationCallback under the shrunk build's name.
package location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationUpdateCallback {
    void onLocationResult(LocationResult result);

    void onLocationAvailability(LocationAvailability availability);
}
