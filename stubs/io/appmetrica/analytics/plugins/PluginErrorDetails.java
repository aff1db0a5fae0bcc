package io.appmetrica.analytics.plugins;

/** Stand-in for AppMetrica's PluginErrorDetails: an error reported by a plugin (analytics is not rebuilt). */
public final class PluginErrorDetails {
    public final String exceptionClass;
    public final String message;
    public final String stacktrace;

    public PluginErrorDetails(String exceptionClass, String message, String stacktrace) {
        this.exceptionClass = exceptionClass;
        this.message = message;
        this.stacktrace = stacktrace;
    }

    public PluginErrorDetails() {
        this(null, null, null);
    }

    @Override
    public String toString() {
        return exceptionClass + ": " + message;
    }
}
