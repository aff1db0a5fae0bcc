// Stand-in for play-services-location's LocationCallback: what a location request delivers to
// (the shrunk build's name for it is location.LocationUpdateCallback).
package com.google.android.gms.location;

import location.LocationUpdateCallback;

public abstract class LocationCallback implements LocationUpdateCallback {
    @Override
    public void onLocationResult(LocationResult result) {}

    @Override
    public void onLocationAvailability(LocationAvailability availability) {}
}
