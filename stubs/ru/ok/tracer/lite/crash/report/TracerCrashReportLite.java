package ru.ok.tracer.lite.crash.report;

import android.util.Log;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for OK Tracer Lite's crash reporter (crash reporting is not rebuilt): each report is kept
 * (tag, error, issue key) and goes to the log.
 */
public final class TracerCrashReportLite {
    public static Object a;
    public final List<List<Object>> reports = new ArrayList<>();

    public TracerCrashReportLite(ru.ok.tracer.lite.TracerLite tracer) {
    }

    public TracerCrashReportLite() {
    }

    public void report(Throwable error, String issueKey) {
        b(this, null, error, issueKey);
    }

    public static void b(TracerCrashReportLite tracer, String tag, Throwable error, String issueKey) {
        tracer.reports.add(Arrays.asList(tag, error, issueKey));
        Log.e("Tracer", tag + " " + issueKey, error);
    }
}
