// Stand-in for CameraX's camera2 CaptureCallback wrapper (kind 24), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package t;

public class r {
  public android.hardware.camera2.CameraCaptureSession.CaptureCallback a;
}
