// Stand-in for a CameraX pending value (library unknown), under the shrunk build's name (no registry serves it): only the members that the code calls.
package i0;

public class m1_2 {
}
