/*
 * Feeds generated barcode images to the mobile scanner plugin's method channel and checks the
 * barcode maps it replies with or streams as events. png draws ZXing-encoded QR and EAN-13 symbols
 * onto a white canvas and writes a PNG into a temporary folder, which analyzeImage then reads by
 * path. For live scanning, the test calls start, pushes frames with
 * ProcessCameraProvider.deliverFrame and idles the main looper so each result reaches the event
 * list; stop ends delivery.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerTest {
  private static final String CHANNEL = "dev.steenbakker.mobile_scanner/scanner/method";

  @Rule public final TemporaryFolder folder = new TemporaryFolder();

  /**
   * JUnit makes a new instance for each test method, so each test gets its own launched activity.
   */
  private final BinaryMessenger dart = DartSide.of(DartSide.launch());

  /**
   * Either code may be null to leave it out. The QR sits at (20, 60) in a 200x200 box and the
   * EAN-13 at (280, 100) in 300x120, so both fit the 600x320 canvas without overlapping.
   */
  private String png(String name, String qr, String ean13) throws Exception {
    BufferedImage image = new BufferedImage(600, 320, BufferedImage.TYPE_INT_RGB);
    // A new TYPE_INT_RGB image starts black, so it is filled white first.
    for (int y = 0; y < 320; y++) for (int x = 0; x < 600; x++) image.setRGB(x, y, 0xFFFFFF);
    if (qr != null) draw(image, new MultiFormatWriter().encode(qr, BarcodeFormat.QR_CODE, 200, 200), 20, 60);
    if (ean13 != null) draw(image, new MultiFormatWriter().encode(ean13, BarcodeFormat.EAN_13, 300, 120), 280, 100);
    File file = folder.newFile(name);
    ImageIO.write(image, "png", file);
    return file.getPath();
  }

  /**
   * Paints each set module black, offset by left and top, and leaves unset modules white. The
   * matrix must fit inside the image, or setRGB throws.
   */
  private static void draw(BufferedImage image, BitMatrix matrix, int left, int top) {
    for (int y = 0; y < matrix.getHeight(); y++) {
      for (int x = 0; x < matrix.getWidth(); x++) {
        if (matrix.get(x, y)) image.setRGB(left + x, top + y, 0);
      }
    }
  }

  /** A QR code (an SMS) and an EAN-13 in one image come back with their values and corners. */
  @Test
  public void analyzeImageRepliesWithEachBarcode() throws Exception {
    Map<?, ?> reply = (Map<?, ?>) DartSide.invoke(dart, CHANNEL, "analyzeImage",
        Map.of("filePath", png("codes.png", "SMSTO:+79990001122:Hello", "4006381333931")));
    assertEquals("barcode", reply.get("name"));
    List<?> data = (List<?>) reply.get("data");
    // The test does not rely on the order of entries, so each one is picked by its format number.
    assertEquals(2, data.size());
    Map<?, ?> qr = (Map<?, ?>) data.stream().filter(b -> ((Map<?, ?>) b).get("format").equals(256)).findFirst().get();
    assertEquals("SMSTO:+79990001122:Hello", qr.get("rawValue"));
    // The QR text is also parsed as an SMS and split into its number and message.
    assertEquals(Map.of("message", "Hello", "phoneNumber", "+79990001122"), qr.get("sms"));
    assertEquals(4, ((List<?>) qr.get("corners")).size());
    double left = (Double) ((Map<?, ?>) ((List<?>) qr.get("corners")).get(0)).get("x");
    // The first corner's x lies within the QR's drawn span of 20 to 220 pixels.
    assertTrue(left > 20 && left < 220);
    Map<?, ?> ean = (Map<?, ?>) data.stream().filter(b -> ((Map<?, ?>) b).get("format").equals(32)).findFirst().get();
    assertEquals("4006381333931", ean.get("rawValue"));
  }

  /** An image with no code gives an empty list; a missing file gives the plugin's error. */
  @Test
  public void blankImageGivesNoBarcodesAndMissingFileAnError() throws Exception {
    Map<?, ?> reply = (Map<?, ?>) DartSide.invoke(dart, CHANNEL, "analyzeImage", Map.of("filePath", png("blank.png", null, null)));
    // A blank image gets a normal reply with an empty data list, not an error.
    assertEquals(List.of(), reply.get("data"));
    try {
      // A path that does not exist fails with the plugin's barcode error code.
      DartSide.invoke(dart, CHANNEL, "analyzeImage", Map.of("filePath", folder.getRoot() + "/missing.png"));
      throw new AssertionError("no error");
    } catch (FlutterException e) {
      assertEquals("MOBILE_SCANNER_BARCODE_ERROR", e.code);
    }
  }

  /** Start replies with the camera's map, barcodes in its frames arrive as events, stop. */
  @Test
  public void startStreamsBarcodesUntilStop() throws Exception {
    List<Object> events = new java.util.ArrayList<>();
    // Events on the scanner's event channel are collected here in the order they arrive.
    DartSide.listen(dart, "dev.steenbakker.mobile_scanner/scanner/event", events);
    // The start reply describes the chosen camera: two cameras in total, direction 1, sensor
    // orientation 90, and torch state 0 since torch was false.
    Map<?, ?> started = (Map<?, ?>) DartSide.invoke(dart, CHANNEL, "start", Map.of("facing", 1, "torch", false));
    assertEquals(2, started.get("numberOfCameras"));
    assertEquals(1, started.get("cameraDirection"));
    assertEquals(90, started.get("sensorOrientation"));
    assertEquals(0, started.get("currentTorchState"));
    androidx.camera.lifecycle.ProcessCameraProvider.deliverFrame(android.graphics.BitmapFactory.decodeFile(png("f.png", "frame", null)));
    // Idling lets the analysis result be sent as an event before the list is read.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    Map<?, ?> event = (Map<?, ?>) events.get(0);
    assertEquals("frame", ((Map<?, ?>) ((List<?>) event.get("data")).get(0)).get("rawValue"));
    DartSide.invoke(dart, CHANNEL, "stop", null);
    // After stop, a delivered frame produces no event, so the list still holds only one.
    androidx.camera.lifecycle.ProcessCameraProvider.deliverFrame(android.graphics.BitmapFactory.decodeFile(png("g.png", "late", null)));
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(1, events.size());
  }

  /** A second start, a facing with no camera, and a frame that cannot be analysed. */
  @Test
  public void startErrorsAndAnalysisFailure() throws Exception {
    List<Object> events = new java.util.ArrayList<>();
    DartSide.listen(dart, "dev.steenbakker.mobile_scanner/scanner/event", events);
    // facing 2 matches no camera, and the scanner stays stopped, so the next start with facing 0
    // succeeds.
    assertEquals(expectError("start", Map.of("facing", 2)), "MOBILE_SCANNER_NO_CAMERA_ERROR");
    DartSide.invoke(dart, CHANNEL, "start", Map.of("facing", 0));
    // A second start without a stop in between fails.
    assertEquals(expectError("start", Map.of("facing", 0)), "MOBILE_SCANNER_ALREADY_STARTED_ERROR");
    // A null frame cannot be analysed. The failure arrives on the event stream as a
    // FlutterException, not as a method reply.
    androidx.camera.lifecycle.ProcessCameraProvider.deliverFrame(null);
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals("MOBILE_SCANNER_BARCODE_ERROR", ((FlutterException) events.get(0)).code);
  }

  /**
   * Answers the error code of a failing call and throws if the call succeeds.
   */
  private String expectError(String method, Object arguments) throws Exception {
    try {
      DartSide.invoke(dart, CHANNEL, method, arguments);
    } catch (FlutterException e) {
      return e.code;
    }
    throw new AssertionError("no error");
  }
}
