// Stand-in for the geolocator plugin (its plugin class, method-call and stream handlers, not in the
// repo): the method channel (isLocationServiceEnabled, getLastKnownPosition, getCurrentPosition) and
// the position updates' event channel, on FusedLocationClient. A stream listened to with a
// foregroundNotificationConfig keeps GeolocatorLocationService in the foreground meanwhile.
package com.baseflow.geolocator;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import app.channel.NotificationChannels;
import app.methods.PositionListener;
import com.baseflow.geolocator.errors.ErrorCodes;
import com.baseflow.geolocator.location.FusedLocationClient;
import com.google.android.gms.location.LocationRequest;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers Dart's geolocator calls from a fresh FusedLocationClient each time and streams positions
 * on one event channel. While a listen carries a foregroundNotificationConfig, it also starts
 * GeolocatorLocationService, and onCancel stops both.
 */
public final class GeolocatorPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
  private Context context;
  private MethodChannel channel;
  private EventChannel updates;
  private FusedLocationClient streamClient;
  private Intent foreground;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {
    context = binding.getApplicationContext();
    channel = new MethodChannel(binding.getBinaryMessenger(), "flutter.baseflow.com/geolocator_android");
    channel.setMethodCallHandler(this);
    updates = new EventChannel(binding.getBinaryMessenger(), "flutter.baseflow.com/geolocator_updates_android");
    updates.setStreamHandler(this);
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
    updates.setStreamHandler(null);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    switch (call.method) {
      case "isLocationServiceEnabled":
        new FusedLocationClient(context, null).isLocationServiceEnabled(result);
        break;
      case "getLastKnownPosition":
        new FusedLocationClient(context, null).getLastKnownPosition(new PositionListener() {
          @Override
          public void onPosition(Location location) {
            result.success(toMap(location));
          }

          @Override
          public void onError(ErrorCodes errorCode) {
            result.error(errorCode.toString(), errorCode.description(), null);
          }
        });
        break;
      case "getCurrentPosition":
        // Unlike the real plugin, no location permission check runs first here, so a missing
        // permission shows up only later, as an error from the location tasks.
        FusedLocationClient client = new FusedLocationClient(context, request(call.arguments));
        // The first position, or the first error, answers; the updates stop then.
        client.startPositionUpdates(new PositionListener() {
          @Override
          public void onPosition(Location location) {
            client.stopPositionUpdates();
            result.success(toMap(location));
          }

          @Override
          public void onError(ErrorCodes errorCode) {
            client.stopPositionUpdates();
            result.error(errorCode.toString(), errorCode.description(), null);
          }
        });
        break;
      // Any other method name, including the real plugin's permission and settings calls, gets
      // notImplemented here.
      default:
        result.notImplemented();
    }
  }

  @Override
  public void onListen(Object arguments, EventChannel.EventSink events) {
    streamClient = new FusedLocationClient(context, request(arguments));
    streamClient.startPositionUpdates(new PositionListener() {
      @Override
      public void onPosition(Location location) {
        events.success(toMap(location));
      }

      @Override
      public void onError(ErrorCodes errorCode) {
        events.error(errorCode.toString(), errorCode.description(), null);
      }
    });
    Object config = arguments instanceof Map ? ((Map<?, ?>) arguments).get("foregroundNotificationConfig") : null;
    if (config instanceof Map) {
      Map<?, ?> options = (Map<?, ?>) config;
      foreground = new Intent(context, GeolocatorLocationService.class)
          .putExtra("notificationChannelName", (String) options.get("notificationChannelName"))
          .putExtra("notificationTitle", (String) options.get("notificationTitle"))
          .putExtra("notificationText", (String) options.get("notificationText"));
      NotificationChannels.startForegroundService(context, foreground);
    }
  }

  @Override
  public void onCancel(Object arguments) {
    if (streamClient != null) {
      streamClient.stopPositionUpdates();
      streamClient = null;
    }
    if (foreground != null) {
      context.stopService(foreground);
      foreground = null;
    }
  }

  /** The request that Dart's location settings (distanceFilter in metres, timeInterval in ms) ask for. */
  private static LocationRequest request(Object arguments) {
    Map<?, ?> settings = arguments instanceof Map ? (Map<?, ?>) arguments : Map.of();
    Object interval = settings.get("timeInterval");
    Object distance = settings.get("distanceFilter");
    return new LocationRequest.Builder(interval instanceof Number ? ((Number) interval).longValue() : 0L)
        .setMinUpdateDistanceMeters(distance instanceof Number ? ((Number) distance).floatValue() : 0f)
        .build();
  }

  /** A position as Dart's Position.fromMap reads it, or null. */
  private static Map<String, Object> toMap(Location location) {
    if (location == null) {
      return null;
    }
    // Only these seven fields are filled in; the real plugin's map carries more, such as accuracy
    // figures for speed and altitude.
    Map<String, Object> position = new HashMap<>();
    position.put("latitude", location.getLatitude());
    position.put("longitude", location.getLongitude());
    position.put("timestamp", location.getTime());
    position.put("accuracy", (double) location.getAccuracy());
    position.put("altitude", location.getAltitude());
    position.put("speed", (double) location.getSpeed());
    position.put("heading", (double) location.getBearing());
    return position;
  }
}
