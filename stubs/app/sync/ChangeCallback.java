// Stand-in for flutter_contacts' change callback (TaskRunnable kind 2): sends each changed
// contact id to the watcher's Dart sink.
package app.sync;

import io.flutter.plugin.common.EventChannel;
import java.util.List;

public final class ChangeCallback {
  private final ChangeWatcher watcher;

  public ChangeCallback(int kind, ChangeWatcher watcher) {
    this.watcher = watcher;
  }

  public void invoke(List<ChangeRecord> changes) {
    if (watcher.eventSink != null) {
      for (ChangeRecord change : changes) {
        ((EventChannel.EventSink) watcher.eventSink).success(change.id);
      }
    }
  }
}
