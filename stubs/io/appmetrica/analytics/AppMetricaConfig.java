// Stand-in for AppMetrica's AppMetricaConfig (no registry serves it): only the members that dispatch.ConfigModule uses.
package io.appmetrica.analytics;

public final class AppMetricaConfig {
  public final String apiKey;

  public AppMetricaConfig(String apiKey) {
    this.apiKey = apiKey;
  }
}
