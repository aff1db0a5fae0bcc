// Stand-in for Media3's ParserException, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package e3;

public final class j0_2 extends java.io.IOException {
  public j0_2(String message, Throwable cause) {
    super(message, cause);
  }

  /** createForMalformedManifest. */
  public static j0_2 b(String message, Throwable cause) {
    return new j0_2(message, cause);
  }
}
