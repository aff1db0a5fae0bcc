// Stand-in for CameraX's androidx.camera.core.impl.ImageReaderProxy (AAR only).
package androidx.camera.core.impl;

import androidx.camera.core.ImageProxy;

public interface ImageReaderProxy {
  ImageProxy acquireLatestImage();

  interface OnImageAvailableListener {
    void onImageAvailable(ImageReaderProxy imageReader);
  }
}
