// Stand-in for the geolocator plugin's GeolocatorLocationService (not in the repo): while Dart
// listens to positions with a foreground notification, it stays in the foreground with that
// notification on the geolocator_channel_01 channel.
package com.baseflow.geolocator;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import app.channel.NotificationChannels;

public final class GeolocatorLocationService extends Service {
  static final int ONGOING_NOTIFICATION_ID = 75415;

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String channelName = intent.getStringExtra("notificationChannelName");
    getSystemService(NotificationManager.class).createNotificationChannel(
        NotificationChannels.createLocationChannel(channelName == null ? "Background Location" : channelName));
    Notification notification = new Notification.Builder(this, "geolocator_channel_01")
        .setSmallIcon(android.R.drawable.ic_menu_mylocation)
        .setContentTitle(intent.getStringExtra("notificationTitle"))
        .setContentText(intent.getStringExtra("notificationText"))
        .setOngoing(true)
        .build();
    startForeground(ONGOING_NOTIFICATION_ID, notification);
    return START_NOT_STICKY;
  }

  @Override
  public void onDestroy() {
    stopForeground(STOP_FOREGROUND_REMOVE);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
