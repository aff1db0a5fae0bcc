/*
 * Records one usage event and, when the logger says it is due, queues a log task on the ML Kit
 * worker-thread executor. The kind field picks the branch. With 0, the target, key, item and
 * callback fields are treated as barcode types; any other value treats them as text types. Both
 * branches append the detail and timestamp to a per-event-type buffer in the logger's
 * pendingEvents map, then check shouldLog against elapsedRealtime. If it is due, they store that
 * time in lastLogTimes and execute the log task.
 */
package app.core;

import android.os.SystemClock;

import checks.Failures;

import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.vision.barcode.internal.zzk;
import com.google.mlkit.vision.text.internal.zzr;

import textkit.EventMap;
import textkit.TextEventBuffer;
import textkit.TextEventDetail;
import textkit.TextEventType;
import textkit.TextLogTask;
import textkit.TextUsageLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). The other fields are cast to that branch's types, so a
     * mismatched kind throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Enum key;
    public final Object item;
    /**
     * This is the event time stored in the buffer, separate from the elapsedRealtime reading used
     * for the shouldLog check.
     */
    public final long timestamp;
    public final Object callback;

    public DispatchTask(Object target, Enum key, Object item, long timestamp, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
        this.item = item;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BarcodeUsageLogger logger = (BarcodeUsageLogger) target;
                BarcodeEventType eventType = (BarcodeEventType) key;
                BarcodeEventDetail detail = (BarcodeEventDetail) item;
                zzk barcodeCallback = (zzk) callback;
                HashMap pendingEvents = logger.pendingEvents;
                // Buffers are created lazily, one per event type, on the first event of that type.
                if (!pendingEvents.containsKey(eventType)) {
                    pendingEvents.put(eventType, new BarcodeEventBuffer());
                }
                ((BarcodeEventBuffer) pendingEvents.get(eventType)).add(detail, timestamp);
                long now = SystemClock.elapsedRealtime();
                // The log time is stored here, before the task is queued, rather than by the task
                // itself.
                if (logger.shouldLog(eventType, now)) {
                    logger.lastLogTimes.put(eventType, now);
                    MLTaskExecutor.workerThreadExecutor().execute(new BarcodeLogTask(logger, eventType, barcodeCallback));
                }
                return;
            }
            default: {
                TextUsageLogger logger = (TextUsageLogger) target;
                TextEventType eventType = (TextEventType) key;
                TextEventDetail detail = (TextEventDetail) item;
                zzr textCallback = (zzr) callback;
                HashMap pendingEvents = logger.pendingEvents;
                if (!pendingEvents.containsKey(eventType)) {
                    EventMap newEvents = new EventMap();
                    TextEventBuffer newBuffer = new TextEventBuffer();
                    // A new EventMap is expected to be empty. If it is not, failArgumentCheck
                    // runs, followed by throw null, and no buffer is stored.
                    if (!newEvents.isEmpty()) {
                        Failures.failArgumentCheck();
                        throw null;
                    }
                    newBuffer.events = newEvents;
                    pendingEvents.put(eventType, newBuffer);
                }
                TextEventBuffer buffer = (TextEventBuffer) pendingEvents.get(eventType);
                Long boxedTimestamp = timestamp;
                EventMap events = buffer.events;
                // Each detail maps to a list of timestamps. The first occurrence creates an
                // ArrayList of capacity 3, so three events with the same detail produce one list
                // holding three times.
                Collection collection = (Collection) events.get(detail);
                if (collection == null) {
                    ArrayList list = new ArrayList<>(3);
                    // ArrayList.add returns true, so this branch runs only when a collection
                    // breaks the Collection contract.
                    if (!list.add(boxedTimestamp)) {
                        Failures.failAssertion("New Collection violated the Collection spec");
                        return;
                    }
                    events.put(detail, list);
                } else {
                    collection.add(boxedTimestamp);
                }
                // This is the same check-then-stamp-then-queue step as the barcode branch, using
                // TextLogTask.
                long now = SystemClock.elapsedRealtime();
                if (logger.shouldLog(eventType, now)) {
                    logger.lastLogTimes.put(eventType, now);
                    MLTaskExecutor.workerThreadExecutor().execute(new TextLogTask(logger, eventType, textCallback));
                }
                return;
            }
        }
    }
}
