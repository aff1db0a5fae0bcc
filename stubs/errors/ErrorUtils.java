// Stand-in for an outlined throw of CameraX camera2 (AAR only): "Could not unwrap X as Y".
package errors;

public final class ErrorUtils {
  public static void fail(Object value, String suffix, String prefix) {
    throw new IllegalArgumentException(prefix + value + suffix);
  }
}
