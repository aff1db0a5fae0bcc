// Stand-in for Media3's ListenerSet.sendEvent with no event flag (AAR only), under the name
// CallbackRunnable gives it.
package events;

import androidx.media3.common.util.ListenerSet;

public final class ListenerSets {
  private ListenerSets() {}

  public static void dispatch(ListenerSet listeners, ListenerSet.Event<?> event) {
    listeners.sendEvent(-1, event);
  }
}
