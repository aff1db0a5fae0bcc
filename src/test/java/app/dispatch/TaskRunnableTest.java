/*
 * Runs TaskRunnable directly on the test thread, built with 2 over a ChangeWatcher and with 24
 * over a ConnectivityReceiver. The first test checks which names the watcher sends when current
 * versions are compared with a given map. The second sets the shadow's active network for each row
 * and reads the networkType the monitor ends up with.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import app.playback.NetworkTypeMonitor;
import app.receivers.ConnectivityReceiver;
import app.sync.ChangeWatcher;
import app.versions.VersionSource;
import io.flutter.plugin.common.EventChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.LazyKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The rules of TaskRunnable's kinds that decide something. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
  @Test
  public void contactsDiffSendsRemovalsLastAndNothingWhenUnchanged() {
    List<Object> sent = new ArrayList<>();
    ChangeWatcher watcher = new ChangeWatcher();
    // The current versions always report kept at version 1.
    watcher.versionSource = LazyKt.lazy(() -> (VersionSource) () -> Map.of("kept", 1));
    watcher.eventSink = new EventChannel.EventSink() {
      @Override public void success(Object event) { sent.add(event); }
      @Override public void error(String code, String message, Object details) {}
      @Override public void endOfStream() {}
    };
    // Compared with the given map, kept changed from 0 to 1 and gone no longer exists; the change
    // is sent before the removal.
    new TaskRunnable(2, watcher, Map.of("gone", 3, "kept", 0)).run();
    assertEquals(List.of("kept", "gone"), sent);
    // When the given map equals the current versions, nothing more is sent, and lastVersions ends
    // up as the current map.
    new TaskRunnable(2, watcher, Map.of("kept", 1)).run();
    assertEquals(2, sent.size());
    assertEquals(Map.of("kept", 1), watcher.lastVersions);
  }

  @Test
  public void networkTypeFollowsTheActiveNetwork() {
    Context context = RuntimeEnvironment.getApplication();
    ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
    NetworkTypeMonitor monitor = new NetworkTypeMonitor();
    ConnectivityReceiver receiver = new ConnectivityReceiver(1, monitor);
    // Each row holds type, subtype and the expected networkType: Wi-Fi with subtype 0 gives 2,
    // mobile with subtypes 1 and 3 gives 3 and 4, and ethernet gives 7.
    int[][] networks = {{ConnectivityManager.TYPE_WIFI, 0, 2}, {ConnectivityManager.TYPE_MOBILE, 1, 3},
        {ConnectivityManager.TYPE_MOBILE, 3, 4}, {ConnectivityManager.TYPE_ETHERNET, 0, 7}};
    for (int[] network : networks) {
      shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
          NetworkInfo.DetailedState.CONNECTED, network[0], network[1], true, NetworkInfo.State.CONNECTED));
      new TaskRunnable(24, receiver, context).run();
      assertEquals(network[2], monitor.networkType);
    }
    // With no active network, networkType ends at 1.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    new TaskRunnable(24, receiver, context).run();
    assertEquals(1, monitor.networkType);
  }
}
