// Stand-in for the VK push SDK's Omicron remote config storage: the last fetch time of each data id in SharedPreferences, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package rd;

import android.content.SharedPreferences;

public class f0_2 {
  public Object b;

  public f0_2(SharedPreferences preferences) {
    this.b = preferences;
  }

  public static String D(wg.c_2 dataId) {
    return "last_fetch_" + dataId;
  }

  /** shouldFetch: the refresh interval (ms) has passed since the last fetch. */
  public boolean G(wg.c_2 dataId, Object intervalMs) {
    long last = ((SharedPreferences) b).getLong(D(dataId), 0);
    return System.currentTimeMillis() - last >= ((Number) intervalMs).longValue();
  }
}
