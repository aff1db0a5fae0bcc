// Stand-in for AppMetrica's activation facade (obfuscated name); an analytics service is not rebuilt (no registry serves it): only the members that dispatch.ConfigModule uses.
package io.appmetrica.analytics.impl;

public class y1 {
  public void b(android.content.Context context, io.appmetrica.analytics.AppMetricaConfig config) {}
}
