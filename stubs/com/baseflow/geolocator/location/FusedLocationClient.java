// Stand-in for the geolocator plugin's com.baseflow.geolocator.location.FusedLocationClient (plugin
// code not in the repo), on the Play services location stand-in. Its listeners are the repo's
// ChannelHandler kinds: 24 answers isLocationServiceEnabled, 25 and 26 the last known position,
// 27 requests updates once the settings check passes.
package com.baseflow.geolocator.location;

import android.content.Context;
import android.os.Looper;
import app.methods.PositionListener;
import com.baseflow.geolocator.errors.ErrorCodes;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;
import io.flutter.plugin.common.MethodChannel;
import location.PendingLocationCall;
import plugin.camera.ChannelHandler;

public class FusedLocationClient {
  private final Context context;
  private final FusedLocationProviderClient fusedLocationProviderClient;
  public final LocationRequest request;
  private PositionListener positionListener;

  private final LocationCallback locationCallback = new LocationCallback() {
    @Override
    public synchronized void onLocationResult(LocationResult result) {
      if (positionListener != null) {
        positionListener.onPosition(result.getLastLocation());
      }
    }

    @Override
    public synchronized void onLocationAvailability(LocationAvailability availability) {
      if (!availability.isLocationAvailable() && positionListener != null) {
        positionListener.onError(ErrorCodes.locationServicesDisabled);
      }
    }
  };

  public FusedLocationClient(Context context, LocationRequest request) {
    this.context = context;
    this.request = request;
    this.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void isLocationServiceEnabled(MethodChannel.Result result) {
    ((Task) LocationServices.getSettingsClient(context).checkLocationSettings(new LocationSettingsRequest.Builder().build()))
        .addOnCompleteListener(new ChannelHandler(24, new PendingLocationCall(result)));
  }

  public void getLastKnownPosition(PositionListener listener) {
    fusedLocationProviderClient.getLastLocation()
        .addOnSuccessListener(new ChannelHandler(26, listener))
        .addOnFailureListener(new ChannelHandler(25, listener));
  }

  /** Checks the location settings for the request, then requests updates (or reports the services off). */
  public void startPositionUpdates(PositionListener listener) {
    this.positionListener = listener;
    // Here a failed settings check always reports locationServicesDisabled; the real client can
    // instead ask the user, from an activity, to resolve it.
    LocationServices.getSettingsClient(context)
        .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(request).build())
        .addOnSuccessListener(new ChannelHandler(27, this))
        .addOnFailureListener(e -> listener.onError(ErrorCodes.locationServicesDisabled));
  }

  public void requestUpdates(LocationRequest request) {
    fusedLocationProviderClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        .addOnFailureListener(e -> {
          if (positionListener != null) {
            positionListener.onError(ErrorCodes.errorWhileAcquiringPosition);
          }
        });
  }

  public void stopPositionUpdates() {
    positionListener = null;
    fusedLocationProviderClient.removeLocationUpdates(locationCallback);
  }
}
