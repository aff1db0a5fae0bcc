// Stand-in for an outlined throw of CameraX camera2 (AAR only): an IllegalArgumentException of the
// two message parts (the int is the build's merge id).
package errors;

public final class Checks {
  public static void fail(String message, String detail, int id) {
    throw new IllegalArgumentException(message + detail);
  }
}
