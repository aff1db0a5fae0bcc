// Stand-in for AppMetrica's id-sync job (obfuscated name); an analytics service is not rebuilt (no registry serves it): only the members that dispatch.ConfigModule and app.dispatch3.DispatchRunnable use; what it is given goes to the log.
package io.appmetrica.analytics.idsync.impl;

import android.util.Log;

public class q_2 {
  public static void a(q_2 job, G params) {
    Log.i("AppMetrica", "id sync " + job + " " + params);
  }

  public static void a(J request, q_2 job, G params) {
    Log.i("AppMetrica", "id sync " + request + " " + job + " " + params);
  }
}
