/*
 * Runs under Robolectric so the Android Parcel and Point classes work. One test checks that
 * scanner result parcels written with writeToParcel read back field for field through their
 * CREATORs; roundTrip is the shared path for that check. The other checks that the auto-zoom
 * controller clears its busy flag whether the zoom future succeeds or fails.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Point;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
  private static Object roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<?> creator) {
    Parcel parcel = Parcel.obtain();
    // Writing leaves the data position at the end, so it is reset to 0 before the creator reads;
    // the parcel is recycled only after reading.
    value.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Object read = creator.createFromParcel(parcel);
    parcel.recycle();
    return read;
  }

  /** A barcode with corners and its SMS and URL payloads reads back equal; a calendar date time too. */
  @Test
  public void parcelsReadBackWhatTheyWrite() {
    TextParcel sms = new TextParcel();
    sms.sender = "hello";
    sms.recipient = "+79990001122";
    Point[] corners = {new Point(1, 2), new Point(30, 2), new Point(30, 40), new Point(1, 40)};
    // Only the SMS and URL payloads are set; the other payload slots stay null and must read back
    // as null.
    BarcodeParcel barcode = new BarcodeParcel(256, "raw", "shown", new byte[] {1, 2, 3}, corners, 8,
        null, null, null, null, sms, null, new ParcelableStringPair("Title", "https://example.org"), null, null);
    BarcodeParcel read = (BarcodeParcel) roundTrip(barcode, BarcodeParcel.CREATOR);
    assertEquals(256, read.formatId);
    assertEquals("raw", read.rawValue);
    assertEquals("shown", read.displayValue);
    assertArrayEquals(new byte[] {1, 2, 3}, read.rawBytes);
    // Point compares by its coordinates, so the read-back corners equal the originals.
    assertArrayEquals(corners, read.corners);
    assertEquals(8, read.flags);
    assertEquals("hello", read.smsInfo.sender);
    assertEquals("+79990001122", read.smsInfo.recipient);
    assertEquals("https://example.org", read.urlInfo.second);
    assertNull(read.calendarInfo);

    // Six ints, a flag and a string are written and read in the same order.
    ParcelableConfig date = (ParcelableConfig) roundTrip(new ParcelableConfig(2026, 12, 16, 4, 5, 6, true, "20261216T040506Z"), ParcelableConfig.CREATOR);
    assertEquals(2026, date.firstInt);
    assertEquals(6, date.sixthInt);
    assertEquals(true, date.flag);
    assertEquals("20261216T040506Z", date.text);
  }

  /** A zoom result updates the controller and clears busy; a failed zoom clears busy too. */
  @Test
  public void autoZoomResultUpdatesControllerAndFailureClearsBusy() {
    AutoZoomController controller = new AutoZoomController();
    CompletableResult<Float> applied = new CompletableResult<>();
    float[] reached = {0};
    // The zoom function returns a future that the test completes by hand, so the request stays
    // pending and busy stays true until then.
    controller.requestZoom(zoom -> applied, 0.1f, 2.5f, zoom -> reached[0] = zoom);
    assertEquals(true, controller.busy.get());
    // Completing the future with 2.5 updates currentZoom and passes the same value to the
    // callback.
    applied.set(2.5f);
    assertEquals(2.5f, controller.currentZoom, 0f);
    assertEquals(2.5f, reached[0], 0f);
    assertFalse(controller.b.get());

    CompletableResult<Float> failed = new CompletableResult<>();
    // A null callback is allowed here.
    controller.requestZoom(zoom -> failed, 0.1f, 4f, null);
    failed.setException(new IllegalStateException("camera closed"));
    assertFalse(controller.busy.get());
    // A failure leaves the previous zoom in place.
    assertEquals(2.5f, controller.currentZoom, 0f);
  }
}
