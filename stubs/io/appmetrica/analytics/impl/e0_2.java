// Stand-in for AppMetrica's library-adapter activation (obfuscated name); an analytics service is not rebuilt (no registry serves it): only the members that dispatch.ConfigModule uses.
package io.appmetrica.analytics.impl;

public class e0_2 {
  public static void a(e0_2 adapter, android.content.Context context, io.appmetrica.analytics.AppMetricaLibraryAdapterConfig config) {}
}
