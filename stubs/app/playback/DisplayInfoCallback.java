// Stand-in for Media3's NetworkTypeObserver display-info callback (TaskRunnable kind 24): 5G NSA
// shows as an override of the LTE network type.
package app.playback;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback
    implements TelephonyCallback.DisplayInfoListener {
  private final NetworkTypeMonitor monitor;

  public DisplayInfoCallback(NetworkTypeMonitor monitor) {
    this.monitor = monitor;
  }

  @Override
  public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
    int override = info.getOverrideNetworkType();
    monitor.updateNetworkType(override == 3 || override == 4 || override == 5 ? 10 : 5);
  }
}
