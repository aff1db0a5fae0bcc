// Stand-in for Media3's NetworkTypeObserver.Receiver (TaskRunnable kinds 23, 24): on each
// connectivity change, works out the network type on the observer's executor.
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.dispatch.TaskRunnable;
import app.playback.NetworkTypeMonitor;
import java.util.concurrent.Executor;

public final class ConnectivityReceiver extends BroadcastReceiver {
  public final Object owner;

  public ConnectivityReceiver(int kind, NetworkTypeMonitor owner) {
    this.owner = owner;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    ((Executor) ((NetworkTypeMonitor) owner).executor).execute(new TaskRunnable(24, this, context));
  }
}
