/*
 * Tests the flutter_image_compress channel's compressWithList method as Dart calls it. compress
 * sends the image bytes in a positional argument list with a chosen quality and format code, and
 * answers the reply's bytes or null. One test builds a 64x32 JPEG that EXIF marks as turned, then
 * checks that the result is turned, scaled to 16x32, and smaller at a lower quality. The other
 * checks that random bytes give null for two format codes.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import io.flutter.plugin.common.BinaryMessenger;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

/** flutter_image_compress's compressWithList from Dart, through DispatchRunnable kind 19. */
@RunWith(RobolectricTestRunner.class)
public class ImageCompressTest {
  private static final String CHANNEL = "flutter_image_compress";
  private BinaryMessenger dart;

  @Before
  public void launch() {
    // The device decodes only image data, as Android does.
    ShadowBitmapFactory.setAllowInvalidImageData(false);
    dart = DartSide.of(DartSide.launch());
  }

  private byte[] compress(byte[] image, int quality, int format) throws Exception {
    // The argument list is positional. Only the quality and the format code change between calls;
    // the other entries are the same for every test.
    return (byte[]) DartSide.invoke(dart, CHANNEL, "compressWithList", Arrays.asList(image, 16, 32, quality, 0, true, format, false, 1));
  }

  @Test
  public void jpegIsTurnedAsItsExifSaysAndScaled() throws Exception {
    // 64x32, red above blue on the left, green above white on the right, stored turned (EXIF orientation 6).
    int[] pixels = new int[64 * 32];
    for (int i = 0; i < pixels.length; i++) {
      // Index i lies in column i % 64 and row i / 64. So i % 64 < 32 picks the left half, and i <
      // 64 * 16 picks rows 0 to 15, the top half.
      pixels[i] = i % 64 < 32 ? (i < 64 * 16 ? Color.RED : Color.BLUE) : (i < 64 * 16 ? Color.GREEN : Color.WHITE);
    }
    File file = File.createTempFile("turned", ".jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(pixels, 64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
    }
    ExifInterface exif = new ExifInterface(file.getPath());
    // Orientation 6 tells a reader to turn the image a quarter clockwise for display; the stored
    // pixels stay as they were written.
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
    exif.saveAttributes();
    byte[] jpeg = Files.readAllBytes(file.toPath());

    byte[] high = compress(jpeg, 90, 0);
    Bitmap turned = BitmapFactory.decodeByteArray(high, 0, high.length);
    // Turned, the 64x32 image stands 32 wide and 64 high. The result keeps that shape at half the
    // size.
    assertEquals("16x32", turned.getWidth() + "x" + turned.getHeight());
    // Turned a quarter clockwise: blue comes to the top left, green to the bottom right.
    int topLeft = turned.getPixel(4, 4);
    // Both points lie well inside their 8x16 quarters of the 16x32 result, away from the colour
    // edges where JPEG mixes colours.
    int bottomRight = turned.getPixel(12, 28);
    assertTrue(Color.blue(topLeft) > 200 && Color.red(topLeft) < 60 && Color.green(topLeft) < 60);
    assertTrue(Color.green(bottomRight) > 200 && Color.red(bottomRight) < 60 && Color.blue(bottomRight) < 60);
    // The same image at quality 50 must give fewer bytes than at 90.
    assertTrue(compress(jpeg, 50, 0).length < high.length);
  }

  @Test
  public void bytesThatAreNoImageOrAnUnknownFormatGiveNull() throws Exception {
    byte[] noise = new byte[2000];
    // A fixed seed gives the same noise on every run.
    new Random(7).nextBytes(noise);
    assertNull(compress(noise, 90, 0));
    // A second format code gets the same null for bytes that decode to no image.
    assertNull(compress(noise, 90, 2));
  }
}
