// Stand-in for ML Kit barcode scanning's log task: takes the type's buffered events and hands one
// inference event per detail (its count and times) to the callback.
package app.core;

import com.google.mlkit.vision.barcode.internal.zzk;
import java.util.ArrayList;
import java.util.List;

public final class BarcodeLogTask implements Runnable {
    private final BarcodeUsageLogger logger;
    private final BarcodeEventType eventType;
    private final zzk callback;

    public BarcodeLogTask(BarcodeUsageLogger logger, BarcodeEventType eventType, zzk callback) {
        this.logger = logger;
        this.eventType = eventType;
        this.callback = callback;
    }

    @Override
    public void run() {
        BarcodeEventBuffer buffer = (BarcodeEventBuffer) logger.pendingEvents.remove(eventType);
        if (buffer == null) return;
        List<Object> events = new ArrayList<>();
        for (Object detail : buffer.events.map.keySet()) {
            List times = buffer.events.get(detail);
            events.add(new InferenceEvent(detail, (long) times.size(), new ArrayList<Object>(times)));
        }
        callback.log(eventType, events);
    }
}
