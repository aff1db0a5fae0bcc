// CameraX's ProcessCameraProvider (androidx.camera.lifecycle.ProcessCameraProvider extends it) under the
// name camera.ContactLookupTask gives it: setCameraX and setContext, merged by R8 into one call.
package cameraprovider;

public class CameraProvider {
  public cameracore.CameraXInstance cameraX;
  public android.content.Context context;

  public void setCameraX(cameracore.CameraXInstance cameraX, android.content.Context context) {
    this.cameraX = cameraX;
    this.context = context;
  }
}
