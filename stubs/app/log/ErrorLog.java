// Stand-in for an outlined throw of CameraX camera2 (AAR only): an IllegalStateException.
package app.log;

public final class ErrorLog {
  public static void log(String message) {
    throw new IllegalStateException(message);
  }
}
