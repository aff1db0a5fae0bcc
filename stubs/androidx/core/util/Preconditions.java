// Stand-in for AndroidX core's androidx.core.util.Preconditions (AAR only).
package androidx.core.util;

public final class Preconditions {
  public static void checkState(boolean expression, String message) {
    if (!expression) {
      throw new IllegalStateException(message);
    }
  }
}
