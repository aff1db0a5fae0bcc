// Stand-in for ML Kit's aggregated inference log event: its key, how many times it happened, and
// the durations of those times.
package app.core;

public final class InferenceEvent {
    public final Object a;
    public final Long b;
    public final Object c;

    public InferenceEvent(Object logEventKey, Long eventCount, Object inferenceDurationStats) {
        this.a = logEventKey;
        this.b = eventCount;
        this.c = inferenceDurationStats;
    }
}
