// Stand-in for CameraX's SurfaceRequest.TransformationInfo: d tells whether the camera transform is applied.
package i0;

public final class TransformationInfo {
  public final boolean d;

  public TransformationInfo(boolean hasCameraTransform) {
    this.d = hasCameraTransform;
  }
}
