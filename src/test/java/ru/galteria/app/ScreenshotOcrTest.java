/*
 * Calls MainActivity's listing-screenshot OCR channel with PNGs drawn by java.awt (black 48-point
 * text on white) and checks the lines it recognizes. call sends straight to the engine's Dart side
 * and polls the main looper until a reply comes. It returns error replies as FlutterException
 * objects, so tests can compare their codes. JUnit builds a new instance per test, so each test
 * gets a fresh activity.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotOcrTest {
  private static final String CHANNEL = "app.norderia/listing_screenshot_ocr";

  @Rule public final TemporaryFolder folder = new TemporaryFolder();

  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

  @Test
  public void recognizesTheLinesOfEachScreenshot() throws Exception {
    // Two separate calls check that each answer holds only its own screenshot's lines, in the
    // order they were drawn.
    List<?> first = (List<?>) call("recognize", Map.of("path", screenshot("Vintage armchair")));
    List<?> second =
        (List<?>) call("recognize", Map.of("path", screenshot("Price 4500", "Pickup only")));

    assertEquals(List.of("Vintage armchair"), texts(first));
    assertEquals(List.of("Price 4500", "Pickup only"), texts(second));
    for (Object item : second) {
      Map<?, ?> line = (Map<?, ?>) item;
      for (String key : new String[] {"confidence", "left", "top", "right", "bottom"}) {
        double value = (Double) line.get(key);
        // Confidence and the box edges are fractions, each in (0, 1].
        assertTrue(key + " " + value, value > 0 && value <= 1);
      }
      assertTrue((Double) line.get("left") < (Double) line.get("right"));
      assertTrue((Double) line.get("top") < (Double) line.get("bottom"));
    }
    // The text is drawn from x = 40 in an 800-wide image.
    double left = (Double) ((Map<?, ?>) first.get(0)).get("left");
    // The text starts at 40 / 800 = 0.05 of the width; the 0.02 tolerance lets the box start a
    // little off the drawing point.
    assertEquals(0.05, left, 0.02);
  }

  @Test
  public void answersBadPathsAndOtherMethodsWithErrors() throws Exception {
    // A blank path is refused with invalid_arguments.
    assertEquals("invalid_arguments", ((FlutterException) call("recognize", Map.of("path", " "))).code);
    String missing = new File(folder.getRoot(), "missing.png").getPath();
    assertEquals(
        "image_unavailable", ((FlutterException) call("recognize", Map.of("path", missing))).code);
    // A null reply means the channel has no such method.
    assertNull(call("scan", Map.of("path", missing)));
  }

  private String screenshot(String... lines) throws Exception {
    // Baselines are 100 px apart at y 100, 200 and so on, with 100 px left below the last one; two
    // lines make an 800x300 image.
    BufferedImage image = new BufferedImage(800, 100 + 100 * lines.length, BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics = image.createGraphics();
    graphics.setColor(Color.WHITE);
    graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
    graphics.setColor(Color.BLACK);
    graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
    for (int i = 0; i < lines.length; i++) {
      graphics.drawString(lines[i], 40, 100 + 100 * i);
    }
    graphics.dispose();
    // newFile without a name gives a fresh, uniquely named file, so each screenshot keeps its own.
    File file = folder.newFile();
    ImageIO.write(image, "png", file);
    return file.getPath();
  }

  private static List<Object> texts(List<?> lines) {
    List<Object> texts = new ArrayList<>();
    for (Object line : lines) {
      texts.add(((Map<?, ?>) line).get("text"));
    }
    return texts;
  }

  /** Sends a call as the Dart side does; answers the result, the FlutterException, or null. */
  private Object call(String method, Object arguments) throws Exception {
    // One-element arrays let the reply lambda store values that the method reads afterwards.
    ByteBuffer[] reply = new ByteBuffer[1];
    boolean[] replied = new boolean[1];
    activity.getFlutterEngine().getDartExecutor().getDartSide().send(
        CHANNEL,
        StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)),
        buffer -> {
          reply[0] = buffer;
          replied[0] = true;
        });
    // Up to 2400 rounds 50 ms apart, about two minutes; the sleep is skipped once the reply is in.
    for (int i = 0; i < 2400 && !replied[0]; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (!replied[0]) {
        Thread.sleep(50);
      }
    }
    assertTrue("no reply to " + method, replied[0]);
    // A null buffer is Flutter's not-implemented reply and is returned as null.
    if (reply[0] == null) {
      return null;
    }
    try {
      // decodeEnvelope throws FlutterException for an error envelope, which is returned here
      // instead of thrown.
      return StandardMethodCodec.INSTANCE.decodeEnvelope(reply[0]);
    } catch (FlutterException e) {
      return e;
    }
  }
}
