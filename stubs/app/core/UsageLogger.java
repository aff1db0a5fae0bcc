// Stand-in for ML Kit's usage logger base: the buffered events per type and when each type was last
// logged; a type is logged at most once in LOG_INTERVAL_MS.
package app.core;

import java.util.HashMap;

public abstract class UsageLogger {
    public static final long LOG_INTERVAL_MS = 30000L;

    public final HashMap pendingEvents = new HashMap();
    public final HashMap lastLogTimes = new HashMap();

    public final boolean shouldLog(Enum eventType, long now) {
        Long last = (Long) lastLogTimes.get(eventType);
        return last == null || now - last >= LOG_INTERVAL_MS;
    }
}
