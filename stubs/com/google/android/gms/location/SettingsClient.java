// Stand-in for play-services-location's SettingsClient: the location service reads the device's
// providers (GPS, network) from its LocationManager and answers on the main thread; the check then
// continues with them: a request that asks for locations needs a usable provider, or it fails.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import tasks.TaskImpl;

public final class SettingsClient {
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        this.locationManager = context.getSystemService(LocationManager.class);
    }

    @SuppressWarnings("unchecked")
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        TaskCompletionSource<LocationSettingsStates> read = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> read.setResult(new LocationSettingsStates(
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER),
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))));
        return (Task) read.getTask().continueWithTask(TaskExecutors.MAIN_THREAD, states -> {
            LocationSettingsStates found = (LocationSettingsStates) states.getResult();
            TaskImpl response = new TaskImpl();
            if (!request.requests.isEmpty() && !found.gpsUsable && !found.networkUsable) {
                response.setException(new IllegalStateException("Location settings are not satisfied: no location provider is on"));
            } else {
                response.setResult(new LocationSettingsResponse(new LocationSettingsResult(found)));
            }
            return response;
        });
    }
}
