// Stand-in for CameraX's Preconditions.checkState (AAR only), under the name CallbackRunnable gives it.
package checks;

public final class StateChecks {
  private StateChecks() {}

  public static void require(String message, boolean condition) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }
}
