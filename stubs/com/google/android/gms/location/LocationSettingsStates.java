// Stand-in for Play services' com.google.android.gms.location.LocationSettingsStates (not served by any registry).
package com.google.android.gms.location;

public class LocationSettingsStates {
  public final boolean gpsUsable;
  public final boolean networkUsable;

  public LocationSettingsStates(boolean gpsUsable, boolean networkUsable) {
    this.gpsUsable = gpsUsable;
    this.networkUsable = networkUsable;
  }
}
