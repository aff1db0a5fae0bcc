// Stand-in for CameraX's ProcessCameraProvider (setCameraX and setContext, merged by R8 into one call) (no registry serves it): only the members that camera.ContactLookupTask uses.
package cameraprovider;

public class CameraProvider {
  public cameracore.CameraXInstance cameraX;
  public android.content.Context context;

  public void setCameraX(cameracore.CameraXInstance cameraX, android.content.Context context) {
    this.cameraX = cameraX;
    this.context = context;
  }
}
