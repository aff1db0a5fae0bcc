// Stand-in for ML Kit's barcode auto-zoom controller: the current zoom, a busy flag while a zoom
// request runs, and requests that go to the target when they differ from it by the threshold.
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class AutoZoomController {
    public final Object lock = new Object();
    public float currentZoom = 1.0f;
    public final AtomicBoolean busy = new AtomicBoolean();
    public int zoomChanges;
    public boolean lastChangeByUser;

    public void notifyZoomChanged(boolean byUser) {
        zoomChanges++;
        lastChangeByUser = byUser;
    }

    public void requestZoom(qd_2 target, float threshold, float zoom, ri_2 listener) {
        float current;
        synchronized (lock) {
            current = currentZoom;
        }
        if (Math.abs(zoom - current) < threshold) {
            if (listener != null) listener.onZoom(current);
            return;
        }
        if (!busy.compareAndSet(false, true)) return;
        target.setZoom(zoom).addCallback(new AutoZoomErrorHandler((ui_2) this, target, threshold, listener, zoom));
    }
}
