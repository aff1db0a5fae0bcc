package ru.ok.tracer.lite.crash.report;

import android.util.Log;

/** Stand-in for OK Tracer Lite's crash reporter (crash reporting is not rebuilt): reports go to the log. */
public final class TracerCrashReportLite {
    public static Object a;

    public TracerCrashReportLite(ru.ok.tracer.lite.TracerLite tracer) {
    }

    public TracerCrashReportLite() {
    }

    public void report(Throwable error, String issueKey) {
        Log.e("Tracer", issueKey, error);
    }

    public static void b(TracerCrashReportLite tracer, String tag, Throwable error, String issueKey) {
        Log.e("Tracer", tag + " " + issueKey, error);
    }
}
