// Stand-in for ML Kit's barcode auto-zoom controller: the current zoom, a busy flag while a zoom
// request runs, and requests that go to the target when they differ from it by the threshold. Its
// logger is s, and AutoZoomErrorHandler names the busy flag b: one flag under both names.
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import kb.GmsLogger;

public class AutoZoomController {
    public static final GmsLogger s = new GmsLogger("AutoZoom", "");
    public final Object lock = new Object();
    public float currentZoom = 1.0f;
    public final AtomicBoolean busy = new AtomicBoolean();
    public final AtomicBoolean b = busy;
    public int zoomChanges;
    public boolean lastChangeByUser;

    public void notifyZoomChanged(boolean byUser) {
        zoomChanges++;
        lastChangeByUser = byUser;
    }

    public void requestZoom(AutoZoomTarget target, float threshold, float zoom, AutoZoomListener listener) {
        float current;
        synchronized (lock) {
            current = currentZoom;
        }
        if (Math.abs(zoom - current) < threshold) {
            if (listener != null) listener.onZoom(current);
            return;
        }
        if (!busy.compareAndSet(false, true)) return;
        target.setZoom(zoom).addCallback(new AutoZoomErrorHandler(this, target, threshold, listener, zoom));
    }
}
