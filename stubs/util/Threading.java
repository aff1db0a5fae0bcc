// Stand-in for Media3's shared background executor (AAR only), under the name the build gives it.
package util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Threading {
  private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
    Thread thread = new Thread(runnable, "ExoPlayer:BackgroundExecutor");
    thread.setDaemon(true);
    return thread;
  });

  private Threading() {}

  public static Executor executor() {
    return EXECUTOR;
  }
}
