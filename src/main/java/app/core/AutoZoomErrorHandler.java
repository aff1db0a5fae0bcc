package app.core;

import android.util.Log;

import app.core.qd_2;
import app.core.ri_2;
import app.core.ui_2;
import kb.GmsLogger;

public final class AutoZoomErrorHandler {
    public final qd_2 target;
    public final float threshold;
    public final ri_2 listener;
    public final float zoomLevel;
    public final ui_2 host;

    public AutoZoomErrorHandler(ui_2 host, qd_2 target, float threshold, ri_2 listener, float zoomLevel) {
        this.target = target;
        this.threshold = threshold;
        this.listener = listener;
        this.zoomLevel = zoomLevel;
        this.host = host;
    }

    /**
     * Logs the failure and sets host.b to false, so a failed zoom leaves that flag cleared.
     */
    public final void onZoomFailed(Throwable cause) {
        GmsLogger logger = ui_2.s;
        String format = "Unable to set zoom to " + zoomLevel;
        // Level 5 is Log.WARN. The message is built even when logging at that level is off.
        if (Log.isLoggable(logger.a, 5)) Log.w("AutoZoom", logger.f(format), cause);
        host.b.set(false);
    }
}
