// Stand-in for Play services' com.google.android.gms.location.LocationSettingsResponse (not served by any registry).
package com.google.android.gms.location;

public class LocationSettingsResponse {
  public final LocationSettingsResult settings;

  public LocationSettingsResponse(LocationSettingsResult settings) {
    this.settings = settings;
  }
}
