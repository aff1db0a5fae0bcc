// Stand-in for a plugin's event-stream handler (merged): for the record plugin, the recorded bytes
// and errors go to Dart's sink on the main thread (TaskRunnable 16, 17); host is the media3 kind's.
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import app.dispatch.TaskRunnable;
import io.flutter.plugin.common.EventChannel;

public final class PluginBridge implements EventChannel.StreamHandler {
  public Object eventSink;
  public Object host;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void onListen(Object arguments, EventChannel.EventSink events) {
    eventSink = events;
  }

  @Override
  public void onCancel(Object arguments) {
    eventSink = null;
  }

  public void sendBytes(byte[] bytes) {
    mainHandler.post(new TaskRunnable(17, this, bytes));
  }

  public void sendError(Exception error) {
    mainHandler.post(new TaskRunnable(16, this, error));
  }
}
