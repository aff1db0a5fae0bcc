/*
 * Drives the printing plugin as Dart does, with shadows for the PDF renderer and the printer.
 * start registers a handler on the same channel for the calls the plugin sends back to Dart; it
 * decodes each call into received and answers with success. awaitCalls polls the main looper until
 * received holds a given number of calls, and that number counts every call made so far in the
 * test. twoPagePdf builds a small valid PDF by hand, so page sizes and colours are known exactly.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.print.PrintJobInfo;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The printing plugin as Dart calls it: PDF pages rendered for preview, and print jobs polled to their end. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DevicePdfRenderer.class, DevicePdfRenderer.DevicePage.class, DevicePrinter.class})
public class PrintingTest {
  private static final String CHANNEL = "net.nfet.printing";
  private BinaryMessenger dart;
  /** What the plugin sent to Dart, in order. */
  private final List<MethodCall> received = new ArrayList<>();

  @Before
  public void start() {
    dart = DartSide.of(DartSide.launch());
    dart.setMessageHandler(CHANNEL, (message, reply) -> {
      // Every callback is answered with a success envelope, so the plugin is not left waiting for
      // a reply.
      received.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message));
      reply.reply(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(null));
    });
  }

  @Test
  public void rendersTheAskedPagesAtTheScaleThenPrints() throws Exception {
    // Pages come back in the order asked, page 1 first. At scale 2, page 1 (100x150 points)
    // becomes 200x300 pixels, and page 0 (200x100) becomes 400x200.
    DartSide.invoke(dart, CHANNEL, "rasterPdf", Map.of("doc", twoPagePdf(), "pages", List.of(1, 0), "scale", 2.0, "job", 3));
    awaitCalls(3);
    // 0xff0000ff is opaque blue and 0xffff0000 is opaque red, each read inside the top-left
    // square.
    assertPage(received.get(0), 200, 300, 0xff0000ff);
    assertPage(received.get(1), 400, 200, 0xffff0000);
    assertEquals("onPageRasterEnd", received.get(2).method);
    // A null error marks an end without failure.
    assertNull(received.get(2).argument("error"));

    DartSide.invoke(dart, CHANNEL, "printPdf", Map.of("name", "Receipt", "doc", twoPagePdf(), "job", 4));
    // The whole document must reach the printer shadow, byte for byte.
    assertEquals(twoPagePdf().length, DevicePrinter.spooled.length());
    DevicePrinter.end(PrintJobInfo.STATE_COMPLETED);
    // nonNull drops the keys whose value is null, so the map compares without them.
    assertEquals(Map.of("completed", true, "job", 4), nonNull(awaitCalls(4).arguments));
  }

  @Test
  public void bytesThatAreNoPdfOrAPagePastTheEndEndWithTheError() throws Exception {
    // With a byte array that is not a PDF, the error arrives before any page.
    DartSide.invoke(dart, CHANNEL, "rasterPdf", Map.of("doc", new byte[] {1, 2, 3}, "scale", 1.0, "job", 1));
    assertEquals(Map.of("job", 1, "error", "file not in PDF format or corrupted"), awaitCalls(1).arguments);

    DartSide.invoke(dart, CHANNEL, "rasterPdf", Map.of("doc", twoPagePdf(), "pages", List.of(0, 2), "scale", 1.0, "job", 2));
    // Page 0 reaches Dart, then the end with the error.
    assertEquals(Map.of("job", 2, "error", "Invalid page index"), awaitCalls(3).arguments);
    assertEquals("onPageRasterized", received.get(1).method);
  }

  @Test
  public void printJobsThatFailOrAreCancelledReportNotPrinted() throws Exception {
    DartSide.invoke(dart, CHANNEL, "printPdf", Map.of("name", "a", "doc", twoPagePdf(), "job", 5));
    DevicePrinter.end(PrintJobInfo.STATE_FAILED);
    // A failed job reports an error text as well as completed false.
    assertEquals(Map.of("completed", false, "error", "Unable to print", "job", 5), awaitCalls(1).arguments);
    DartSide.invoke(dart, CHANNEL, "printPdf", Map.of("name", "b", "doc", twoPagePdf(), "job", 6));
    DevicePrinter.end(PrintJobInfo.STATE_CANCELED);
    // A cancelled job reports completed false, and no error once the nulls are dropped.
    assertEquals(Map.of("completed", false, "job", 6), nonNull(awaitCalls(2).arguments));
  }

  private static void assertPage(MethodCall call, int width, int height, int topLeft) {
    assertEquals("onPageRasterized", call.method);
    // Job 3 is fixed here because only the first test renders pages with it.
    assertEquals(List.of(width, height, 3), List.of(call.argument("width"), call.argument("height"), call.argument("job")));
    Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    // The image bytes are ARGB_8888 pixels, 4 bytes each, in row order.
    page.copyPixelsFromBuffer(ByteBuffer.wrap(call.<byte[]>argument("image")));
    // (2,2) lies inside the square drawn at the top left. (width-2, height-2) lies outside it and
    // must be white.
    assertEquals(Integer.toHexString(topLeft), Integer.toHexString(page.getPixel(2, 2)));
    assertEquals("ffffffff", Integer.toHexString(page.getPixel(width - 2, height - 2)));
  }

  private MethodCall awaitCalls(int count) throws InterruptedException {
    // Polls up to 1200 times, 50 ms apart, which is about a minute. If the count is still short,
    // get throws IndexOutOfBoundsException.
    for (int i = 0; received.size() < count && i < 1200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    return received.get(count - 1);
  }

  private static Map<?, ?> nonNull(Object arguments) {
    // Copies into a HashMap so that entries can be removed; removing from values() removes the
    // whole entry.
    Map<Object, Object> kept = new java.util.HashMap<>((Map<?, ?>) arguments);
    kept.values().removeIf(java.util.Objects::isNull);
    return kept;
  }

  /** Two pages: 200x100 points with a red square at the top left, 100x150 with a blue one. */
  static byte[] twoPagePdf() {
    // Objects are numbered from 1 in list order: 1 is the catalog, 2 the page tree, then each page
    // and its content stream, as 3, 4 and 5, 6.
    List<String> objects = new ArrayList<>(List.of("<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R 5 0 R]/Count 2>>"));
    for (String[] page : new String[][] {{"200", "100", "1 0 0"}, {"100", "150", "0 0 1"}}) {
      // Sets the rgb fill colour, then fills a 60x40 rectangle at x 0, y height-40. PDF's y axis
      // runs up from the bottom, so the square sits at the top left. For page 0 this gives "1 0 0
      // rg 0 60 60 40 re f".
      String draw = page[2] + " rg 0 " + (Integer.parseInt(page[1]) - 40) + " 60 40 re f";
      // objects.size() + 2 is the number the content stream gets when it is added next. With 2
      // objects in the list, this page is 3 and its contents are 4.
      objects.add("<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + page[0] + " " + page[1] + "]/Contents " + (objects.size() + 2) + " 0 R>>");
      objects.add("<</Length " + draw.length() + ">>stream\n" + draw + "\nendstream");
    }
    StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
    StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
    for (int i = 0; i < objects.size(); i++) {
      // Each xref entry is the object's byte offset in 10 digits, then the generation and the
      // in-use flag, 20 bytes in all with the trailing space and newline. The offsets count the
      // ASCII text written so far.
      xref.append(String.format("%010d 00000 n \n", pdf.length()));
      pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
    }
    int start = pdf.length();
    // startxref points at the byte where the xref table begins.
    pdf.append(xref).append("trailer\n<</Size ").append(objects.size() + 1).append("/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
    return pdf.toString().getBytes(StandardCharsets.US_ASCII);
  }
}
