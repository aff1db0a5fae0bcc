// AndroidX core's Preconditions.checkState under the obfuscated name the build gives it.
package i2;

import androidx.core.util.Preconditions;

public final class e_2 {
  public static void g(String message, boolean expression) {
    Preconditions.checkState(expression, message);
  }
}
