// Stand-in for CameraX's CameraInfo of one camera (no registry serves it): only the members that dispatch.ConfigModule uses.
package cameracore;

public abstract class CameraEntry extends camera.CameraInfoBase {
  public abstract String cameraId();
}
