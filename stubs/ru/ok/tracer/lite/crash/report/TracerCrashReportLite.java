package ru.ok.tracer.lite.crash.report;

import android.util.Log;
import dispatch.TaskRunner;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for OK Tracer Lite's crash reporter (crash reporting is not rebuilt): a non-fatal report
 * runs on the reporter's thread as the build's merged kind (dispatch.TaskRunner 7), and each report
 * is kept (tag, error, issue key) and goes to the log.
 */
public final class TracerCrashReportLite {
    public static Object a;
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final List<List<Object>> reports = Collections.synchronizedList(new ArrayList<>());

    public TracerCrashReportLite(ru.ok.tracer.lite.TracerLite tracer) {
    }

    public TracerCrashReportLite() {
    }

    public void report(Throwable error, String issueKey) {
        worker.execute(new TaskRunner(this, (String) null, error, issueKey, 7));
    }

    public static void b(TracerCrashReportLite tracer, String tag, Throwable error, String issueKey) {
        tracer.reports.add(Arrays.asList(tag, error, issueKey));
        Log.e("Tracer", tag + " " + issueKey, error);
    }
}
