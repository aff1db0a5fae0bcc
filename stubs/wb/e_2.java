// Stand-in for a CameraX callback (library unknown), under the shrunk build's name (no registry serves it): only the members that the code calls.
package wb;

public class e_2 {
}
