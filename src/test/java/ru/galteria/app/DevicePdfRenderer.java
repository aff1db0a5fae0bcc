/*
 * Shadows PdfRenderer by copying the opened descriptor's bytes into a temporary PDF file. pdfinfo
 * then reports each page's size in points, rounded to whole numbers, and the number of sizes found
 * is the page count. Pages are shadowed by DevicePage, which reaches its renderer's shadow through
 * Shadow.extract to read that list and the temporary file's path. Rendering runs pdftoppm on that
 * one page and copies the PNG it writes into the bitmap. close deletes the temporary file, so
 * every render has to happen before the renderer is closed.
 */
package ru.galteria.app;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The device's PDF renderer for real PDF files, handing on to Debian's poppler-utils: pdfinfo reads
 * the pages and their sizes in points, pdftoppm draws a page at the scale of the render's matrix.
 */
@Implements(PdfRenderer.class)
public class DevicePdfRenderer {
  /**
   * Matches one page line of pdfinfo's output. For example, "Page    1 size: 595.276 x 841.89 pts"
   * yields 595.276 and 841.89, which round to 595 and 842.
   */
  private static final Pattern PAGE_SIZE = Pattern.compile("Page +\\d+ size: +([\\d.]+) x ([\\d.]+) pts");
  @RealObject private PdfRenderer renderer;
  private ParcelFileDescriptor input;
  private File file;
  private final List<int[]> sizes = new ArrayList<>();

  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    this.input = input;
    file = File.createTempFile("renderer", ".pdf");
    Files.write(file.toPath(), new FileInputStream(input.getFileDescriptor()).readAllBytes());
    // The -f 1 -l 100000 range makes pdfinfo print a size line for every page instead of one size
    // for the first page only.
    Process pdfinfo = new ProcessBuilder("pdfinfo", "-f", "1", "-l", "100000", file.getPath()).redirectErrorStream(true).start();
    Matcher page = PAGE_SIZE.matcher(new String(pdfinfo.getInputStream().readAllBytes()));
    while (page.find()) {
      sizes.add(new int[] {(int) Math.round(Double.parseDouble(page.group(1))), (int) Math.round(Double.parseDouble(page.group(2)))});
    }
    // No size lines means pdfinfo could not read the bytes as a PDF. The descriptor is closed and
    // the temporary file deleted before the IOException is thrown.
    if (sizes.isEmpty()) {
      close();
      throw new IOException("file not in PDF format or corrupted");
    }
  }

  @Implementation
  protected int getPageCount() {
    return sizes.size();
  }

  @Implementation
  protected PdfRenderer.Page openPage(int index) {
    if (index < 0 || index >= sizes.size()) {
      throw new IllegalArgumentException("Invalid page index");
    }
    // Builds a real Page through its (renderer, index) constructor, which DevicePage's
    // __constructor__ shadows.
    return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
        ClassParameter.from(PdfRenderer.class, renderer), ClassParameter.from(int.class, index));
  }

  @Implementation
  protected void close() throws IOException {
    input.close();
    file.delete();
  }

  /** A page of the document: its size, drawn by pdftoppm onto the bitmap from its top left corner. */
  @Implements(PdfRenderer.Page.class)
  public static class DevicePage {
    private DevicePdfRenderer document;
    private int index;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
      this.document = Shadow.extract(renderer);
      this.index = index;
    }

    @Implementation
    protected int getWidth() {
      return document.sizes.get(index)[0];
    }

    @Implementation
    protected int getHeight() {
      return document.sizes.get(index)[1];
    }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws Exception {
      float[] values = new float[9];
      (transform == null ? new Matrix() : transform).getValues(values);
      // Only the matrix's scale factors are read, and the drawn size is the scaled page cut to the
      // bitmap. For example, a 595x842 page at scale 2 in a 1000x2000 bitmap gives 1190 cut to
      // 1000 wide and 1684 high.
      int width = Math.min(destination.getWidth(), Math.round(getWidth() * values[Matrix.MSCALE_X]));
      int height = Math.min(destination.getHeight(), Math.round(getHeight() * values[Matrix.MSCALE_Y]));
      // With -singlefile, pdftoppm appends .png to this path itself. The image is therefore read
      // from the path plus .png, and both files are deleted afterwards.
      File drawn = File.createTempFile("page", "");
      // pdftoppm numbers pages from 1, while the renderer numbers them from 0.
      String page = String.valueOf(index + 1);
      new ProcessBuilder("pdftoppm", "-f", page, "-l", page, "-singlefile", "-png", "-scale-to-x", String.valueOf(width),
          "-scale-to-y", String.valueOf(height), document.file.getPath(), drawn.getPath()).inheritIO().start().waitFor();
      BufferedImage image = ImageIO.read(new File(drawn.getPath() + ".png"));
      // Pixels are written from the bitmap's top left corner; the part beyond width and height
      // keeps its old contents.
      destination.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
      drawn.delete();
      new File(drawn.getPath() + ".png").delete();
    }

    @Implementation
    protected void close() {}
  }
}
