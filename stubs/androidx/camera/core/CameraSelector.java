// Stand-in for CameraX's androidx.camera.core.CameraSelector (AAR only): picks cameras by lens facing.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class CameraSelector {
  public static final int LENS_FACING_FRONT = 0;
  public static final int LENS_FACING_BACK = 1;
  public static final int LENS_FACING_EXTERNAL = 2;
  public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(LENS_FACING_FRONT);
  public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);

  private final int lensFacing;

  public static final class Builder {
    /**
     * A builder that is never given a lens facing picks back cameras in this stub, unlike CameraX,
     * where such a selector matches every camera.
     */
    private int lensFacing = LENS_FACING_BACK;

    public Builder requireLensFacing(int lensFacing) {
      this.lensFacing = lensFacing;
      return this;
    }

    public CameraSelector build() {
      return new CameraSelector(lensFacing);
    }
  }

  private CameraSelector(int lensFacing) {
    this.lensFacing = lensFacing;
  }

  public List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
    List<CameraInfo> matching = new ArrayList<>();
    for (CameraInfo info : cameraInfos) {
      if (info.getLensFacing() == lensFacing) {
        matching.add(info);
      }
    }
    return matching;
  }

  @Override
  public String toString() {
    return "CameraSelector{lensFacing=" + (lensFacing == LENS_FACING_BACK ? "back" : "front") + "}";
  }
}
