// Stand-in for CameraX's SurfaceRequest.TransformationInfo, under the shrunk build's name: d tells whether the camera transform is applied.
package i0;

public final class l_2 {
  public final boolean d;

  public l_2(boolean hasCameraTransform) {
    this.d = hasCameraTransform;
  }
}
