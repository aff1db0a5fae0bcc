// Stand-in for Media3's UnsupportedDrmException, under the shrunk build's name (no registry serves it).
package q3;

public final class j extends Exception {
  public j(String message) {
    super(message);
  }
}
