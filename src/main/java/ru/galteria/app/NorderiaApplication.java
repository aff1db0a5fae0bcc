/*
 * On startup, registers five notification channels on Android O and later. Each channel comes from
 * an id, name and importance triple. Vibration is on only at high importance, and every channel
 * uses the default notification sound with notification sonification attributes. All channels are
 * created in one batch call.
 */
package ru.galteria.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public final class NorderiaApplication extends Application {
  @Override
  public final void onCreate() {
    super.onCreate();

    // Notification channels exist only from Android O, so on older versions startup does nothing
    // further.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }

    NotificationManager manager = getSystemService(NotificationManager.class);
    // Android keeps the importance and sound of an existing channel id once it is created, so
    // changing those values here affects only new ids.
    Iterable<kotlin.Triple> channels = (Iterable<kotlin.Triple>) kotlin.collections.CollectionsKt.listOf(new kotlin.Triple[]{
      new kotlin.Triple(
        "norderia_messages_v1",
        "Сообщения",
        NotificationManager.IMPORTANCE_HIGH
      ),
      new kotlin.Triple(
        "norderia_bookings_v1",
        "Записи и заказы",
        NotificationManager.IMPORTANCE_HIGH
      ),
      new kotlin.Triple(
        "norderia_account_v1",
        "Аккаунт и платежи",
        NotificationManager.IMPORTANCE_DEFAULT
      ),
      new kotlin.Triple(
        "norderia_nearby_v1",
        "События рядом",
        NotificationManager.IMPORTANCE_DEFAULT
      ),
      new kotlin.Triple(
        "norderia_services_v1",
        "Готовые результаты и сервисы",
        NotificationManager.IMPORTANCE_DEFAULT
      )
    });

    // The list is a Collection, so its size of 5 is used and the default of 10 is not.
    java.util.ArrayList<NotificationChannel> values = new java.util.ArrayList<>(
      kotlin.collections.CollectionsKt.collectionSizeOrDefault(channels, 10)
    );

    for (kotlin.Triple channel : channels) {
      String id = (String) channel.getFirst();
      String name = (String) channel.getSecond();
      int importance = ((Number) channel.getThird()).intValue();
      app.channel.NotificationChannels.doNothing();
      NotificationChannel notificationChannel = app.channel.NotificationChannels.createChannel(
        importance,
        id,
        name
      );
      // For example, the messages and bookings channels vibrate, and the account, nearby and
      // services channels do not.
      notificationChannel.enableVibration(
        importance == NotificationManager.IMPORTANCE_HIGH
      );
      Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
      notificationChannel.setSound(
        sound,
        new AudioAttributes.Builder()
          .setUsage(AudioAttributes.USAGE_NOTIFICATION)
          .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
          .build()
      );
      values.add(notificationChannel);
    }
    // Running this on every start is harmless, because creating a channel whose id already exists
    // does not reset the user's settings for it.
    manager.createNotificationChannels(values);
  }
}
