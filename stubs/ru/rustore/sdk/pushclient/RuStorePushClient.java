// Stand-in for the RuStore push SDK's ru.rustore.sdk.pushclient.RuStorePushClient. The push host's
// part is played here too: the token is kept on the device (made anew after deletion), topics are
// recorded, and deliverNewToken/deliverMessage hand a token or a push to the app's messaging service
// (the service declared with the MESSAGING_EVENT action; while one runs, it takes them), as the host would.
package ru.rustore.sdk.pushclient;

import android.app.ActivityThread;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import app.notification2.NotificationData;
import com.vk.push.common.messaging.NotificationParams;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.LazyKt;
import org.json.JSONObject;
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
  private static final long DELIVERY_TIMEOUT_MS = 3000;
  private static final Map<String, CountDownLatch> deliveries = new ConcurrentHashMap<>();
  private static RuStoreMessagingService running;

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

  /**
   * The host's side: a push delivered to this device. It goes to the app's messaging service as
   * the VK push SDK's message event; true once the service acknowledges its delivery (within
   * DELIVERY_TIMEOUT_MS), false if it does not.
   */
  public static boolean deliverMessage(Context context, RemoteMessage message) {
    Bundle bundle = new Bundle();
    bundle.putInt("vk.priority", message.getPriority());
    bundle.putInt("vk.ttl", message.getTtl());
    bundle.putString("vk.from", message.getFrom());
    bundle.putString("vk.collapse_key", message.getCollapseKey());
    Map<String, String> data = message.getData() != null ? message.getData() : new HashMap<>();
    bundle.putByteArray("vk.data_raw",
        new JSONObject(data).toString().getBytes(StandardCharsets.UTF_8));
    NotificationData notification = message.getNotification();
    com.vk.push.common.messaging.RemoteMessage.Notification params = null;
    if (notification != null) {
      Uri imageUrl = notification.getImageUrl();
      params = new com.vk.push.common.messaging.RemoteMessage.Notification(new NotificationParams(
          notification.getTitle(), notification.getBody(), imageUrl != null ? imageUrl.toString() : null,
          notification.getIcon(), notification.getColor(), notification.getChannelId(),
          notification.getClickAction()));
    }
    String key = String.valueOf(message.getMessageId());
    CountDownLatch delivered = new CountDownLatch(1);
    deliveries.put(key, delivered);
    messagingService(context);
    en.EventChannel.send(new en.MessageReceived(new com.vk.push.common.messaging.RemoteMessage(bundle,
        LazyKt.lazyOf(data), message.getMessageId(), params,
        notification != null ? notification.getClickActionType() : null)));
    try {
      return delivered.await(DELIVERY_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    } finally {
      deliveries.remove(key, delivered);
    }
  }

  /** The host's side: the app's messaging service acknowledged the delivery of a message. */
  public static void acknowledge(String messageId) {
    CountDownLatch delivered = deliveries.get(String.valueOf(messageId));
    if (delivered != null) {
      delivered.countDown();
    }
  }

  private static SharedPreferences device() {
    return ActivityThread.currentApplication()
        .getSharedPreferences("ru.rustore.sdk.pushclient", Context.MODE_PRIVATE);
  }

  /** The app's running messaging service, or a new one, created, once the one before has stopped. */
  private static synchronized RuStoreMessagingService messagingService(Context context) {
    if (running != null && running.isRunning() && running.getBaseContext() == context.getApplicationContext()) {
      return running;
    }
    if (running != null) {
      running.onDestroy();
      running = null;
    }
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
      return running = service;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
