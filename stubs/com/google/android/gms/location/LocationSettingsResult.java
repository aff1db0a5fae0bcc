// Stand-in for Play services' com.google.android.gms.location.LocationSettingsResult (not served by any registry).
package com.google.android.gms.location;

public class LocationSettingsResult {
  public final LocationSettingsStates states;

  public LocationSettingsResult(LocationSettingsStates states) {
    this.states = states;
  }
}
