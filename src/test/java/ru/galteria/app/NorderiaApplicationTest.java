/*
 * Checks the notification channels the application creates when Robolectric starts it. There must
 * be exactly five, each with its expected id, name and importance, the default notification sound
 * with notification usage, and vibration on exactly the high-importance channels.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NorderiaApplicationTest {
  @Test
  public void appStartCreatesTheFiveChannels() {
    NotificationManager manager =
      RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    assertEquals(5, manager.getNotificationChannels().size());
    // Importance is written as text and parsed. In NotificationManager, 4 is IMPORTANCE_HIGH and 3
    // is IMPORTANCE_DEFAULT.
    String[][] expected = {
      {"norderia_messages_v1", "Сообщения", "4"},
      {"norderia_bookings_v1", "Записи и заказы", "4"},
      {"norderia_account_v1", "Аккаунт и платежи", "3"},
      {"norderia_nearby_v1", "События рядом", "3"},
      {"norderia_services_v1", "Готовые результаты и сервисы", "3"},
    };
    for (String[] spec : expected) {
      NotificationChannel channel = manager.getNotificationChannel(spec[0]);
      // The id is the failure message, so a failure names the missing channel.
      assertNotNull(spec[0], channel);
      assertEquals(spec[1], channel.getName());
      int importance = Integer.parseInt(spec[2]);
      assertEquals(importance, channel.getImportance());
      assertEquals(importance == NotificationManager.IMPORTANCE_HIGH, channel.shouldVibrate());
      assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, channel.getSound());
      assertEquals(AudioAttributes.USAGE_NOTIFICATION, channel.getAudioAttributes().getUsage());
    }
  }
}
