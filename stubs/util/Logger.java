// Stand-in for the record plugin's log helper: errors go to the Android log.
package util;

import android.util.Log;

public final class Logger {
  private Logger() {}

  public static void e(String message) {
    Log.e("Record", message);
  }
}
