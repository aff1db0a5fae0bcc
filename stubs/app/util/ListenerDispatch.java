// Stand-in for Media3's listener dispatch (TaskRunnable kind 28): the event to each listener.
package app.util;

import app.engine.EngineEvent;

public final class ListenerDispatch {
  private ListenerDispatch() {}

  public static void dispatch(Iterable<Object> listeners, EngineEvent event) {
    for (Object listener : listeners) {
      event.invoke(listener);
    }
  }
}
