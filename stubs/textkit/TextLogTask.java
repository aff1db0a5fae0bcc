// Stand-in for ML Kit text recognition's log task: takes the type's buffered events and hands one
// inference event per detail (its count and times) to the callback.
package textkit;

import app.core.InferenceEvent;
import com.google.mlkit.vision.text.internal.zzr;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class TextLogTask implements Runnable {
    private final TextUsageLogger logger;
    private final TextEventType eventType;
    private final zzr callback;

    public TextLogTask(TextUsageLogger logger, TextEventType eventType, zzr callback) {
        this.logger = logger;
        this.eventType = eventType;
        this.callback = callback;
    }

    @Override
    public void run() {
        TextEventBuffer buffer = (TextEventBuffer) logger.pendingEvents.remove(eventType);
        if (buffer == null) return;
        List<Object> events = new ArrayList<>();
        for (Map.Entry<Object, Object> entry : buffer.events.entrySet()) {
            Collection times = (Collection) entry.getValue();
            events.add(new InferenceEvent(entry.getKey(), (long) times.size(), new ArrayList<Object>(times)));
        }
        callback.log(eventType, events);
    }
}
