// Stand-in for the geolocator plugin's com.baseflow.geolocator.location.FusedLocationClient (plugin code not in the repo).
package com.baseflow.geolocator.location;

public class FusedLocationClient {
  public Object request;

  public void requestUpdates(Object request) {}
}
