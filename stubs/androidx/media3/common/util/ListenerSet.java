// Stand-in for Media3's androidx.media3.common.util.ListenerSet (AAR only).
package androidx.media3.common.util;

import java.util.ArrayDeque;

public final class ListenerSet {
  /** Events queued with their flags, in order, until the set sends them to its listeners. */
  public final ArrayDeque<Object[]> queuedEvents = new ArrayDeque<>();

  public ListenerSet() {}

  public void queueEvent(int eventFlag, Event<?> event) {
    queuedEvents.add(new Object[] {eventFlag, event});
  }

  public interface Event<T> {
    void invoke(T listener);
  }
}
