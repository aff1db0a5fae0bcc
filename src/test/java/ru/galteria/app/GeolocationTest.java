/*
 * Drives the geolocator plugin through MainActivity's channels as Dart would, with Robolectric's
 * shadow LocationManager in place of real positions. fix injects a GPS position and locationOff
 * turns location off. Both idle the main looper so the plugin's callbacks run before the
 * assertions. One test streams positions through the plugin's foreground service until cancel. One
 * checks how location turned off is reported. One checks the last known position with and without
 * permission.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.baseflow.geolocator.GeolocatorLocationService;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GeolocationTest {
  private static final String CHANNEL = "flutter.baseflow.com/geolocator_android";
  private static final String UPDATES = "flutter.baseflow.com/geolocator_updates_android";

  private final Application app = RuntimeEnvironment.getApplication();
  private final LocationManager locations = app.getSystemService(LocationManager.class);
  /**
   * A field initializer, so each test gets a newly launched activity and its messenger.
   */
  private final BinaryMessenger dart = DartSide.of(DartSide.launch());

  private void fix(double latitude, double longitude) {
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(latitude);
    fix.setLongitude(longitude);
    fix.setTime(System.currentTimeMillis());
    shadowOf(locations).simulateLocation(fix);
    // Location callbacks reach the plugin through the main looper, so the looper is idled before
    // the test reads any result.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void locationOff() {
    shadowOf(locations).setLocationEnabled(false);
    // Turns off both the device-wide location switch and the GPS provider.
    shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Answers the error code of a call on the main channel, and fails the test when the call
   * succeeds instead.
   */
  private static String errorCode(BinaryMessenger dart, String method) throws Exception {
    try {
      DartSide.invoke(dart, CHANNEL, method, null);
      throw new AssertionError("no error");
    } catch (FlutterException e) {
      return e.code;
    }
  }

  /** The job: services on, the last position, positions streamed with a foreground notification until cancelled. */
  @Test
  public void positionsReachDartWhileTheServiceIsInTheForeground() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    assertEquals(true, DartSide.invoke(dart, CHANNEL, "isLocationServiceEnabled", null));
    fix(55.7558, 37.6173);
    Map<?, ?> last = (Map<?, ?>) DartSide.invoke(dart, CHANNEL, "getLastKnownPosition", null);
    assertEquals(55.7558, (Double) last.get("latitude"), 1e-9);

    List<Object> events = new ArrayList<>();
    // Registered before listen so the first event is not missed. Each event is decoded as a
    // success envelope.
    dart.setMessageHandler(UPDATES, (message, reply) -> events.add(io.flutter.plugin.common.StandardMethodCodec.INSTANCE.decodeEnvelope(message)));
    // The foreground notification config in the listen arguments makes the plugin start its
    // location service, which the test then builds by hand.
    DartSide.invoke(dart, UPDATES, "listen", Map.of("foregroundNotificationConfig", Map.of("notificationTitle", "Trip")));
    Intent started = shadowOf(app).getNextStartedService();
    // Robolectric only records the start intent, so the service is created and given a start
    // command here to bring it to the foreground.
    GeolocatorLocationService service = Robolectric.buildService(GeolocatorLocationService.class, started).create().startCommand(0, 1).get();
    Notification shown = shadowOf(service).getLastForegroundNotification();
    assertEquals("geolocator_channel_01", shown.getChannelId());
    assertEquals("Trip", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    fix(55.7570, 37.6190);
    // The first streamed event must be the fix made after listening, shown by its new longitude.
    assertEquals(37.6190, (Double) ((Map<?, ?>) events.get(0)).get("longitude"), 1e-9);

    DartSide.invoke(dart, UPDATES, "cancel", null);
    // Cancel must unregister the plugin's location listeners. The fix that follows then adds no
    // event, and the count stays at one.
    assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    fix(55.7580, 37.6200);
    assertEquals(1, events.size());
  }

  /** With location off the service reports false, a current position fails, and a running stream gets the error. */
  @Test
  public void locationOffIsReportedAsServicesDisabled() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    List<Object> events = new ArrayList<>();
    DartSide.listen(dart, UPDATES, events);
    locationOff();
    // The running stream receives the disabled state as an error event, which DartSide.listen
    // stores as a FlutterException.
    assertEquals("locationServicesDisabled", ((FlutterException) events.get(0)).code);
    assertEquals(false, DartSide.invoke(dart, CHANNEL, "isLocationServiceEnabled", null));
    assertEquals("locationServicesDisabled", errorCode(dart, "getCurrentPosition"));
  }

  /** No last position answers null; without the location permission the position cannot be read. */
  @Test
  public void lastPositionIsNullWhenNoneAndAnErrorWithoutPermission() throws Exception {
    // With no location permission granted, the last position call fails instead of answering null.
    assertEquals("errorWhileAcquiringPosition", errorCode(dart, "getLastKnownPosition"));
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    // Coarse permission is enough for this call, and because no fix has been simulated it answers
    // null.
    assertNull(DartSide.invoke(dart, CHANNEL, "getLastKnownPosition", null));
  }
}
