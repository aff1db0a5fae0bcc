// Stand-in for AppMetrica's id-sync parameters (obfuscated name) (no registry serves it): only the members that dispatch.ConfigModule uses.
package io.appmetrica.analytics.idsync.impl;

public class G {}
