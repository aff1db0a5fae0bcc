// Stand-in for a Media3 AnalyticsCollector listener lambda (AAR only), under the name
// CallbackRunnable gives it: kind 11 is onAudioDisabled.
package metrics;

import androidx.media3.common.util.ListenerSet;

public final class ListenerEvent implements ListenerSet.Event<Object> {
  public final int kind;

  public ListenerEvent(int kind) {
    this.kind = kind;
  }

  @Override
  public void invoke(Object listener) {
    ((java.util.function.Consumer<Object>) listener).accept(this);
  }
}
