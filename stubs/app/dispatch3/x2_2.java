// Stand-in for CameraX's video stream spec, under the shrunk build's name (no registry serves it): only the members that the code calls.
package app.dispatch3;

public class x2_2 {
}
