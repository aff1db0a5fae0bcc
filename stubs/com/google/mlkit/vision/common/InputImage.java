// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage: an image file with its real size.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;

public class InputImage {
  private final String path;
  private final int width;
  private final int height;

  private android.graphics.Bitmap bitmap;

  public static InputImage fromBitmap(android.graphics.Bitmap bitmap, int rotationDegrees) {
    InputImage image = new InputImage(null, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
    image.bitmap = bitmap;
    return image;
  }

  // Not in ML Kit: the pixels, given or decoded from the file.
  public android.graphics.Bitmap getBitmap() {
    return bitmap != null || path == null ? bitmap : BitmapFactory.decodeFile(path);
  }

  private InputImage(String path, int width, int height) {
    this.path = path;
    this.width = width;
    this.height = height;
  }

  public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
      if (in == null) {
        throw new IOException("Cannot open " + uri);
      }
      BitmapFactory.decodeStream(in, null, options);
    }
    if (options.outWidth <= 0 || options.outHeight <= 0) {
      throw new IOException("Not an image: " + uri);
    }
    return new InputImage(uri.getPath(), options.outWidth, options.outHeight);
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  // Not in ML Kit: the file that the recognizer stand-in hands to tesseract.
  public String getFilePath() {
    return path;
  }
}
