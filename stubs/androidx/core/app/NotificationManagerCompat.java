// Stand-in for AndroidX core's androidx.core.app.NotificationManagerCompat (AAR-only): hands on to
// android.app.NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
  private final NotificationManager manager;

  private NotificationManagerCompat(Context context) {
    manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public static NotificationManagerCompat from(Context context) {
    return new NotificationManagerCompat(context);
  }

  /**
   * Calls the platform method, which exists only from API 24, while AndroidX also answers on older
   * releases.
   */
  public boolean areNotificationsEnabled() {
    return manager.areNotificationsEnabled();
  }

  public void notify(String tag, int id, Notification notification) {
    manager.notify(tag, id, notification);
  }

  public void cancelAll() {
    manager.cancelAll();
  }
}
