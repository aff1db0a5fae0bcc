// Stand-in for CameraX's SurfaceRequest, under the shrunk build's name (no registry serves it): only the members that the code calls.
package i0;

public class l2_2 {
}
