// Stand-in for CameraX's EncodeException (no registry serves it): only the members that dispatch.ConfigModule uses.
package codec;

public final class EncodeError extends Exception {
  public EncodeError(String message, Throwable cause) {
    super(message, cause);
  }
}
