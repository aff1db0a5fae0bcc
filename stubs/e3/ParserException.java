// Stand-in for Media3's ParserException (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package e3;

public final class ParserException extends java.io.IOException {
  public ParserException(String message, Throwable cause) {
    super(message, cause);
  }

  /** createForMalformedManifest. */
  public static ParserException b(String message, Throwable cause) {
    return new ParserException(message, cause);
  }
}
