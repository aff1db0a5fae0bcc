// Stand-in for AppMetrica's AppMetricaLibraryAdapterConfig (no registry serves it): only the members that dispatch.ConfigModule uses.
package io.appmetrica.analytics;

public final class AppMetricaLibraryAdapterConfig {}
