// Stand-in for Media3's DefaultDrmSessionManager.MissingSchemeDataException (no registry serves it).
package q3;

public final class MissingSchemeDataException extends Exception {
  public MissingSchemeDataException(String message) {
    super(message);
  }
}
