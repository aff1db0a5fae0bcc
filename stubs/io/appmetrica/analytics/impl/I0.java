package io.appmetrica.analytics.impl;

import android.util.Log;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for an AppMetrica internal plugin-error reporter (analytics is not rebuilt): each report is
 * kept (group, message, stacktrace) and goes to the log.
 */
public final class I0 {
    public final List<List<String>> reports = new ArrayList<>();

    public static void a(I0 reporter, String identifier, String message, String stacktrace) {
        reporter.reports.add(Arrays.asList(identifier, message, stacktrace));
        Log.i("AppMetrica", "plugin error " + identifier + ": " + message);
    }
}
