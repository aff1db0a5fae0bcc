// Stand-in for Media3's NetworkTypeObserver (TaskRunnable kinds 23, 24): keeps the network type.
package app.playback;

public class NetworkTypeMonitor {
  public Object executor;
  public int networkType;

  public void updateNetworkType(int networkType) {
    this.networkType = networkType;
  }
}
