// Stand-in for the geolocator plugin's com.baseflow.geolocator.errors.ErrorCodes (plugin code not in the repo).
package com.baseflow.geolocator.errors;

public enum ErrorCodes {
  errorWhileAcquiringPosition("An unexpected error occurred while trying to acquire the device's position."),
  locationServicesDisabled("Location services are disabled.");

  private final String description;

  ErrorCodes(String description) {
    this.description = description;
  }

  public String description() {
    return description;
  }
}
