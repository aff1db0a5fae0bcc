// Stand-in for Media3's DefaultAnalyticsCollector (AAR only), under the name CallbackRunnable gives
// it: its listeners, and the period queue whose period an event's time names.
package metrics;

import androidx.media3.common.util.ListenerSet;
import java.util.ArrayList;
import java.util.List;

public final class AnalyticsCollector {
  public final ListenerSet listeners = new ListenerSet();
  public final PeriodQueue periodQueue = new PeriodQueue();
  /** The event ids sent, in order, with the period each was timed for. */
  public final List<String> sent = new ArrayList<>();

  public Object eventTimeFor(source.PeriodId periodId) {
    return periodId;
  }

  public void sendEvent(Object eventTime, int eventId, ListenerSet.Event<?> event) {
    sent.add(eventId + "@" + eventTime);
    listeners.sendEvent(eventId, event);
  }

  /** Media3's MediaPeriodQueueTracker. */
  public static final class PeriodQueue {
    public Object readingPeriodId;
  }
}
