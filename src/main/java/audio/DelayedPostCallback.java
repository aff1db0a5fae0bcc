/*
 * Events for any handle other than the sink's activeHandle, or for a sink with no listener, do
 * nothing. When the dispatcher's target is null, positionAdvancing is still set but no task is
 * posted; otherwise the task carries delayMs to that Handler's thread.
 */
package audio;

import android.os.Handler;

import app.media2.MediaBridge;

import player.ChannelHolder;

import androidx.media3.common.util.ListenerSet;

/** Marks the renderer's position as advancing and posts a notification to its handler. */
public final class DelayedPostCallback implements ListenerSet.Event {
  public final long delayMs;

  public DelayedPostCallback(long delayMs) {
    this.delayMs = delayMs;
  }

  @Override
  public void invoke(Object o) {
    SinkHandle handle = (SinkHandle) o;
    AudioOutputSink sink = handle.sink;
    if (handle.equals(sink.activeHandle)) {
      ChannelHolder n = sink.listener;
      if (n != null) {
        AudioRenderer renderer = (AudioRenderer) n.renderer;
        renderer.positionAdvancing = true;
        MediaBridge bridge = renderer.eventDispatcher;
        Handler target = (Handler) bridge.target;
        if (target != null) {
          target.post(new PositionAdvanceTask(bridge, delayMs));
        }
      }
    }
  }
}
