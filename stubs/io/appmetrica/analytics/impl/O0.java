package io.appmetrica.analytics.impl;

import android.util.Log;
import io.appmetrica.analytics.plugins.PluginErrorDetails;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for an AppMetrica internal plugin-error reporter (analytics is not rebuilt): each report is
 * kept (identifier, message, details) and goes to the log.
 */
public final class O0 {
    public final List<List<Object>> reports = new ArrayList<>();

    public static void a(O0 reporter, String identifier, String message, PluginErrorDetails details) {
        reporter.reports.add(Arrays.asList(identifier, message, details));
        Log.i("AppMetrica", "plugin error " + identifier + ": " + message + " (" + details + ")");
    }

    public static void a(O0 reporter, PluginErrorDetails details) {
        a(reporter, null, null, details);
    }

    public static void a(O0 reporter, PluginErrorDetails details, String message) {
        a(reporter, null, message, details);
    }
}
