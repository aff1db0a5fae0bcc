// Stand-in for AppMetrica's library-adapter activation (obfuscated name); an analytics service is not rebuilt (no registry serves it): it keeps the config it is activated with.
package io.appmetrica.analytics.impl;

public class e0_2 {
  public io.appmetrica.analytics.AppMetricaLibraryAdapterConfig config;

  public static void a(e0_2 adapter, android.content.Context context, io.appmetrica.analytics.AppMetricaLibraryAdapterConfig config) {
    adapter.config = config;
    android.util.Log.i("AppMetrica", "library adapter activated");
  }
}
