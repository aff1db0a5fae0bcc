/*
 * Checks that LauncherActivity, started with an action and an extra, starts MainActivity with that
 * same action and extra and then finishes itself.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
  @Test
  public void forwardsTheLaunchIntentToMainActivityAndFinishes() {
    Intent launch = new Intent("ru.galteria.app.OPEN").putExtra("route", "/chat/7");
    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();

    Intent forwarded = shadowOf(launcher).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), forwarded.getComponent().getClassName());
    assertEquals("ru.galteria.app.OPEN", forwarded.getAction());
    assertEquals("/chat/7", forwarded.getStringExtra("route"));
    // Together these flags bring an existing MainActivity to the front, clearing the activities
    // above it, instead of stacking a new one.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
        forwarded.getFlags());
    assertTrue(launcher.isFinishing());
  }
}
