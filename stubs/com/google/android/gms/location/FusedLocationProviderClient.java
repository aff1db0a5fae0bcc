// Stand-in for play-services-location's FusedLocationProviderClient, on the device's LocationManager
// (GPS and network providers). Each location call needs the app's location permission, or its task
// fails with SecurityException. A request's callback is held in a ListenerHolder; locations (type 26),
// availability changes (27) and the end of the registration reach it through DispatchTask2 kind 6.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import app.core.DispatchTask2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import listeners.ListenerHolder;
import listeners.ListenerKey;
import locationclient.LocationClient;
import locationclient.RegistrationEvent;
import messages.CallbackMessage;
import registration.LocationRegistration;

/**
 * Serves fused-location calls from LocationManager's GPS and network providers rather than from
 * Play services' fused provider, so fixes are never merged.
 */
public final class FusedLocationProviderClient implements LocationClient {
    private static final List<String> PROVIDERS = List.of(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
    /** The registrations, by callback, and their platform listeners, by key. */
    private final Map<LocationCallback, LocationRegistration> registrations = new HashMap<>();
    private final Map<ListenerKey, LocationListener> listeners = new HashMap<>();

    private final Context context;
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        this.context = context;
        this.locationManager = context.getSystemService(LocationManager.class);
    }

    /** The most recent location of an enabled provider, or null. */
    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> last = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!permitted()) {
                last.setException(denied());
                return;
            }
            Location best = null;
            for (String provider : PROVIDERS) {
                // Only enabled providers count and the newest fix wins; the result is null when
                // neither provider has one.
                Location known = locationManager.isProviderEnabled(provider) ? locationManager.getLastKnownLocation(provider) : null;
                if (known != null && (best == null || known.getTime() > best.getTime())) {
                    best = known;
                }
            }
            last.setResult(best);
        });
        return last.getTask();
    }

    public synchronized Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        if (!permitted()) {
            done.setException(denied());
            return done.getTask();
        }
        removeLocationUpdates(callback);
        ListenerHolder holder = new ListenerHolder(callback, new ListenerKey());
        LocationRegistration registration = new LocationRegistration(holder, this);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // A provider that is off, or location turned off, gives no fix.
                if (locationManager.isProviderEnabled(location.getProvider())) {
                    new DispatchTask2(6, holder, new CallbackMessage(26, new LocationResult(List.of(location)))).run();
                }
            }

            @Override
            public void onProviderEnabled(String provider) {
                onProviderDisabled(provider);
            }

            // Availability is worked out again only when a provider is switched on or off, not
            // when fixes stop arriving, which the fused provider also reports.
            @Override
            public void onProviderDisabled(String provider) {
                boolean available = false;
                for (String each : PROVIDERS) {
                    available |= locationManager.isProviderEnabled(each);
                }
                new DispatchTask2(6, holder, new CallbackMessage(27, new LocationAvailability(available))).run();
            }
        };
        registrations.put(callback, registration);
        listeners.put(holder.key, listener);
        for (String provider : PROVIDERS) {
            // Each provider reports on its own, so the callback gets GPS and network fixes one at
            // a time, each as a one-location result.
            locationManager.requestLocationUpdates(provider, request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), listener, looper);
        }
        done.setResult(null);
        return done.getTask();
    }

    /** Ends the callback's registration: its holder hears of it (any type but 26 and 27) and unregisters. */
    public synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationRegistration registration = registrations.remove(callback);
        if (registration != null) {
            new DispatchTask2(6, registration.holder, new CallbackMessage(0, new RegistrationEvent(registration))).run();
            ((ListenerHolder) registration.holder).listener = null;
        }
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        done.setResult(null);
        return done.getTask();
    }

    @Override
    public synchronized void unregister(ListenerKey key, int methodKey) {
        LocationListener listener = listeners.remove(key);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }

    private boolean permitted() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static SecurityException denied() {
        return new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to perform any location operations.");
    }
}
