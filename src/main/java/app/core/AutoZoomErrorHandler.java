/*
 * Holds the arguments of one zoom request for AutoZoomController. On failure, onZoomFailed logs a
 * warning with the requested zoom level and the cause, then sets the host's b flag to false. Only
 * zoomLevel and host are read here; target, threshold and listener are only stored.
 */
package app.core;

import android.util.Log;

import app.core.AutoZoomTarget;
import app.core.AutoZoomListener;
import kb.GmsLogger;

public final class AutoZoomErrorHandler {
    public final AutoZoomTarget target;
    public final float threshold;
    public final AutoZoomListener listener;
    public final float zoomLevel;
    public final AutoZoomController host;

    public AutoZoomErrorHandler(AutoZoomController host, AutoZoomTarget target, float threshold, AutoZoomListener listener, float zoomLevel) {
        this.target = target;
        this.threshold = threshold;
        this.listener = listener;
        this.zoomLevel = zoomLevel;
        this.host = host;
    }

    public final void onZoomFailed(Throwable cause) {
        GmsLogger logger = AutoZoomController.s;
        String format = "Unable to set zoom to " + zoomLevel;
        // Level 5 is Log.WARN. The message string is built either way, but it is written only when
        // the logger's tag allows warnings.
        if (Log.isLoggable(logger.a, 5)) Log.w("AutoZoom", logger.f(format), cause);
        host.b.set(false);
    }
}
