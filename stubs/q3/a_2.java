// Stand-in for Media3's DefaultDrmSessionManager.MissingSchemeDataException, under the shrunk build's name (no registry serves it).
package q3;

public final class a_2 extends Exception {
  public a_2(String message) {
    super(message);
  }
}
