/*
 * Switches the launcher icon through the app icon channel and checks both getIcon's answer and the
 * enabled state of the matching launcher components. setIcon enables the chosen component and
 * disables the default one. Unknown or missing ids fail with invalid_icon and leave the default
 * icon in place.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppIconTest {
  private static final String CHANNEL = "app.norderia/app_icon";

  @Test
  public void switchesTheLauncherIcon() throws Exception {
    MainActivity activity = DartSide.launch();
    BinaryMessenger dart = DartSide.of(activity);
    // A fresh launch reports the default icon and that switching is supported.
    assertEquals(Map.of("id", "default", "supported", true), DartSide.invoke(dart, CHANNEL, "getIcon", null));

    // setIcon answers null on success.
    assertNull(DartSide.invoke(dart, CHANNEL, "setIcon", Map.of("id", "dark")));
    assertEquals(Map.of("id", "dark", "supported", true), DartSide.invoke(dart, CHANNEL, "getIcon", null));
    PackageManager packageManager = activity.getPackageManager();
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(
        new ComponentName(activity, "ru.galteria.app.Icon.dark")));
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(
        new ComponentName(activity, "ru.galteria.app.Icon.default")));
  }

  @Test
  public void unknownOrMissingIdsAreInvalid() throws Exception {
    BinaryMessenger dart = DartSide.of(DartSide.launch());
    // An unknown id and an empty argument map are both rejected with the same code.
    for (Map<String, String> arguments : new Map[] {Map.of("id", "neon"), Map.of()}) {
      try {
        DartSide.invoke(dart, CHANNEL, "setIcon", arguments);
        throw new AssertionError("setIcon " + arguments + " succeeded");
      } catch (FlutterException e) {
        assertEquals("invalid_icon", e.code);
      }
    }
    // resetIcon is not a method of this channel.
    assertSame(DartSide.NOT_IMPLEMENTED, DartSide.invoke(dart, CHANNEL, "resetIcon", null));
    assertEquals(Map.of("id", "default", "supported", true), DartSide.invoke(dart, CHANNEL, "getIcon", null));
  }
}
