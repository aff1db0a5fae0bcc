// Stand-in for AppMetrica's activation facade (obfuscated name); an analytics service is not rebuilt (no registry serves it): it keeps the config it is activated with, and its reporter session takes events once activated.
package io.appmetrica.analytics.impl;

public class y1 {
  public io.appmetrica.analytics.AppMetricaConfig config;
  public final sg_2 session = new sg_2();

  public void b(android.content.Context context, io.appmetrica.analytics.AppMetricaConfig config) {
    this.config = config;
    session.activated = true;
    android.util.Log.i("AppMetrica", "activated with API key " + config.apiKey);
  }
}
