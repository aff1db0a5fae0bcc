package io.appmetrica.analytics.plugins;

/** Stand-in for AppMetrica's PluginErrorDetails: an error reported by a plugin (analytics is not rebuilt). */
public final class PluginErrorDetails {
}
