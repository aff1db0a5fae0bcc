// Media3's NetworkTypeObserver, joined to app.playback.NetworkTypeMonitor: a(context)
// is the one observer, which registers its connectivity receiver (TaskRunnable 23) and takes the current network
// type as the sticky connectivity broadcast would hand it (TaskRunnable 24); b() is the type.
package h3;

import android.content.Context;
import app.dispatch.TaskRunnable;
import app.playback.NetworkTypeMonitor;
import app.receivers.ConnectivityReceiver;

public final class NetworkTypeObserver extends NetworkTypeMonitor {
  private static NetworkTypeObserver instance;

  private NetworkTypeObserver() {
    executor = (java.util.concurrent.Executor) Runnable::run;
  }

  public static synchronized NetworkTypeObserver a(Context context) {
    if (instance == null) {
      instance = new NetworkTypeObserver();
      Context app = context.getApplicationContext();
      new TaskRunnable(23, instance, app).run();
      new TaskRunnable(24, new ConnectivityReceiver(1, instance), app).run();
    }
    return instance;
  }

  public synchronized int b() {
    return networkType;
  }
}
