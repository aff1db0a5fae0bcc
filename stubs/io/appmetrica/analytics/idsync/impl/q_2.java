// Stand-in for AppMetrica's id-sync job (obfuscated name); an analytics service is not rebuilt (no registry serves it): only the members that dispatch.ConfigModule uses.
package io.appmetrica.analytics.idsync.impl;

public class q_2 {
  public static void a(q_2 job, G params) {}

  public static void a(J request, q_2 job, G params) {}
}
