/*
 * Writes a debug log line whose text is the prefix followed by the number.
 */
package logging;

import android.util.Log;

/** Outlined log calls. */
public final class LogUtil {
  private LogUtil() {}

  public static void debugValue(int value, String prefix, String tag) {
    Log.d(tag, prefix + value);
  }
}
