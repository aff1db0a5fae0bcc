// A merged lambda class of the bundled plugins. Kind 3 is
// just_audio's BetterEventChannel stream handler: it keeps the sink that Dart's listen gives the
// event subscription, and drops it on cancel.
package gk;

import app.player.EventSubscription;
import io.flutter.plugin.common.EventChannel;

public final class EventStreamHandler implements EventChannel.StreamHandler {
  private final int kind;
  private final Object owner;

  public EventStreamHandler(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onListen(Object arguments, EventChannel.EventSink events) {
    if (kind == 3) {
      ((EventSubscription) owner).subscription =
          (EventChannel.IncomingStreamRequestHandler.EventSinkImplementation) events;
    }
  }

  @Override
  public void onCancel(Object arguments) {
    if (kind == 3) {
      ((EventSubscription) owner).subscription = null;
    }
  }
}
