// Stand-in for androidx.core.util.Preconditions (no registry serves it): only the members that dispatch.ConfigModule uses.
package util;

public final class Checks {
  private Checks() {}

  public static void checkState(String message, boolean condition) {
    if (!condition) throw new IllegalStateException(message);
  }
}
