// Stand-in for androidx.exifinterface.media.ExifInterface, handed on to the platform's ExifInterface (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package w2;

public final class ExifInterface {
  private final android.media.ExifInterface exif;

  public ExifInterface(java.io.InputStream in) throws java.io.IOException {
    exif = new android.media.ExifInterface(in);
  }

  /** getRotationDegrees. */
  public int n() {
    switch (exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 1)) {
      case 6: case 7: return 90;
      case 3: case 4: return 180;
      case 8: case 5: return 270;
      default: return 0;
    }
  }
}
