// Stand-in for Media3's androidx.media3.common.util.ListenerSet (AAR only).
package androidx.media3.common.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class ListenerSet {
  /** Events queued with their flags, in order, until the set sends them to its listeners. */
  public final ArrayDeque<Object[]> queuedEvents = new ArrayDeque<>();

  private final List<Object> listeners = new ArrayList<>();

  public ListenerSet() {}

  public void add(Object listener) {
    listeners.add(listener);
  }

  public void queueEvent(int eventFlag, Event<?> event) {
    queuedEvents.add(new Object[] {eventFlag, event});
  }

  /** Invokes each queued event on every listener, in order. */
  @SuppressWarnings("unchecked")
  public void flushEvents() {
    for (Object[] queued; (queued = queuedEvents.poll()) != null; ) {
      for (Object listener : new ArrayList<>(listeners)) {
        ((Event<Object>) queued[1]).invoke(listener);
      }
    }
  }

  public void sendEvent(int eventFlag, Event<?> event) {
    queueEvent(eventFlag, event);
    flushEvents();
  }

  public interface Event<T> {
    void invoke(T listener);
  }
}
