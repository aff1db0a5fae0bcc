// Stand-in for the RuStore push SDK's ru.rustore.sdk.pushclient.RuStorePushClient. The push host's
// part is played here too: the token is kept on the device (made anew after deletion), topics are
// recorded, and deliverNewToken/deliverMessage hand a token or a push to the app's messaging service
// (the service declared with the MESSAGING_EVENT action), as the host would.
package ru.rustore.sdk.pushclient;

import android.app.ActivityThread;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import kotlin.Unit;
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult;
import ru.rustore.sdk.core.tasks.Task;
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage;
import ru.rustore.sdk.pushclient.messaging.service.RuStoreMessagingService;

public final class RuStorePushClient {
  public static final RuStorePushClient INSTANCE = new RuStorePushClient();

  private static final String MESSAGING_EVENT = "ru.rustore.sdk.pushclient.MESSAGING_EVENT";
  private static final String TOKEN = "token";
  private static final String TOPICS = "topics";

  private RuStorePushClient() {}

  public Task<FeatureAvailabilityResult> checkPushAvailability() {
    Task<FeatureAvailabilityResult> task = new Task<>();
    task.complete(FeatureAvailabilityResult.Available.INSTANCE, null);
    return task;
  }

  public Task<String> getToken() {
    Task<String> task = new Task<>();
    synchronized (this) {
      String token = device().getString(TOKEN, null);
      if (token == null) {
        token = UUID.randomUUID().toString().replace("-", "");
        device().edit().putString(TOKEN, token).commit();
      }
      task.complete(token, null);
    }
    return task;
  }

  public Task<Unit> deleteToken() {
    Task<Unit> task = new Task<>();
    synchronized (this) {
      device().edit().remove(TOKEN).commit();
    }
    task.complete(Unit.INSTANCE, null);
    return task;
  }

  public Task<Unit> subscribeToTopic(String topic) {
    return changeTopic(topic, true);
  }

  public Task<Unit> unsubscribeFromTopic(String topic) {
    return changeTopic(topic, false);
  }

  private synchronized Task<Unit> changeTopic(String topic, boolean subscribe) {
    Task<Unit> task = new Task<>();
    if (topic == null || topic.isEmpty()) {
      task.complete(null, new IllegalArgumentException("Topic name must not be empty"));
      return task;
    }
    Set<String> topics = new HashSet<>(device().getStringSet(TOPICS, new HashSet<>()));
    if (subscribe) {
      topics.add(topic);
    } else {
      topics.remove(topic);
    }
    device().edit().putStringSet(TOPICS, topics).commit();
    task.complete(Unit.INSTANCE, null);
    return task;
  }

  /** The host's side: a new token for this device, handed to the app's messaging service. */
  public static void deliverNewToken(Context context, String token) {
    synchronized (INSTANCE) {
      device().edit().putString(TOKEN, token).commit();
    }
    messagingService(context).onNewToken(token);
  }

  /** The host's side: a push delivered to this device, handed to the app's messaging service. */
  public static void deliverMessage(Context context, RemoteMessage message) {
    messagingService(context).onMessageReceived(message);
  }

  private static SharedPreferences device() {
    return ActivityThread.currentApplication()
        .getSharedPreferences("ru.rustore.sdk.pushclient", Context.MODE_PRIVATE);
  }

  private static RuStoreMessagingService messagingService(Context context) {
    Intent intent = new Intent(MESSAGING_EVENT).setPackage(context.getPackageName());
    List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
    if (services.isEmpty()) {
      throw new IllegalStateException("No service handles " + MESSAGING_EVENT);
    }
    try {
      RuStoreMessagingService service = (RuStoreMessagingService)
          Class.forName(services.get(0).serviceInfo.name).getDeclaredConstructor().newInstance();
      Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
      attach.setAccessible(true);
      attach.invoke(service, context.getApplicationContext());
      service.onCreate();
      return service;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
