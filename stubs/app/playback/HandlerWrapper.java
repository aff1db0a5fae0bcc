// Stand-in for Media3's util.HandlerWrapper (TaskRunnable kind 22).
package app.playback;

import android.os.Handler;

/**
 * Media3's HandlerWrapper is an interface with many more methods, but this stub has only post.
 */
public final class HandlerWrapper {
  public final Handler handler;

  public HandlerWrapper(Handler handler) {
    this.handler = handler;
  }

  public boolean post(Runnable runnable) {
    return handler.post(runnable);
  }
}
