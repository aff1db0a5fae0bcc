/*
 * Drives RuStore push delivery end to end under Robolectric. Each test hands RemoteMessages to the
 * push client, idles the main looper, and then reads what a Dart-side handler on the engine's
 * messenger decoded, which notifications were posted, and the push-routes.json file in the
 * no-backup directory. Pushes delivered before launch are held and replayed once the engine
 * attaches. The messaging service's recent and pending maps are static, so tearDown clears them
 * after destroying the activity.
 */
package app.velvivik.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import plugin.rustore.PushMessage;
import plugin.rustore.RuStorePushCodec;
import ru.galteria.app.MainActivity;
import ru.rustore.flutter_rustore_push.FlutterRustorePushService;
import ru.rustore.sdk.pushclient.PushClientInitProvider;
import ru.rustore.sdk.pushclient.RuStorePushClient;
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage;

/** Pushes delivered to the device go through the messaging service's event loop (operation 24). */
@RunWith(RobolectricTestRunner.class)
public class PushReceiptTest {
  private static final String CALLBACKS = "dev.flutter.pigeon.flutter_rustore_push.RuStorePushCallbacks.";

  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
  private ActivityController<MainActivity> controller;
  private BinaryMessenger dart;
  private final List<PushMessage> received = new ArrayList<>();

  @Before
  public void setUp() {
    // Installs the push client's content provider under the app's authority and grants the
    // notification permission so posts are not refused.
    Robolectric.setupContentProvider(PushClientInitProvider.class, "ru.galteria.app.pushclient");
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
  }

  @After
  public void tearDown() {
    if (controller != null) {
      controller.destroy();
    }
    // Runs any work still queued on the main looper before the static maps are cleared.
    idle();
    FlutterRustorePushService.recentMessages.clear();
    FlutterRustorePushService.pendingMessages.clear();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void launch() {
    controller = Robolectric.buildActivity(MainActivity.class).create();
    // Handlers set on the engine's Dart-side messenger receive what the plugin sends towards Dart.
    dart = controller.get().getFlutterEngine().getDartExecutor().getDartSide();
    dart.setMessageHandler(CALLBACKS + "messageReceived", (message, reply) -> {
      received.add((PushMessage) ((List<?>) RuStorePushCodec.secondary.decodeMessage(message)).get(0));
      reply.reply(RuStorePushCodec.secondary.encodeMessage(List.of()));
    });
    // The handler is registered before start, resume and the looper idle, so messages sent during
    // those steps reach it.
    controller.start().resume().visible();
    idle();
  }

  private void deliver(String messageId, Map<String, String> data) {
    // deliverMessage must accept the message; idling then lets the looper-posted handling finish
    // before the test asserts.
    assertTrue(RuStorePushClient.deliverMessage(app, new RemoteMessage(messageId, 1, 0, "", null, data, null)));
    idle();
  }

  private static Map<String, String> chat(String chatId, String text) {
    return Map.of("type", "chat_message", "conversationId", chatId, "deepLink", "example://chats/" + chatId,
        "senderName", "Anna", "messageText", text, "conversationKind", "direct");
  }

  private Notification shown(String chatId) {
    // Chat notifications are looked up by a tag built from the chat id and notification id 1, so
    // all pushes for one chat share one notification.
    return shadowOf(notifications).getNotification("norderia.chat." + chatId, 1);
  }

  private static List<String> lines(Notification notification) {
    List<String> lines = new ArrayList<>();
    // Rebuilds the MessagingStyle messages from the notification extras as "sender: text" strings,
    // in stored order.
    for (Notification.MessagingStyle.Message message : Notification.MessagingStyle.Message
        .getMessagesFromBundleArray(notification.extras.getParcelableArray(Notification.EXTRA_MESSAGES))) {
      lines.add(message.getSenderPerson().getName() + ": " + message.getText());
    }
    return lines;
  }

  private JSONObject routes() throws Exception {
    return new JSONObject(new String(Files.readAllBytes(new File(app.getNoBackupFilesDir(), "push-routes.json").toPath())));
  }

  @Test
  public void chatPushesReachDartAndOneNotificationShowsTheChatsHistory() throws Exception {
    launch();
    deliver("m1", chat("c1", "Hi there"));
    deliver("m2", chat("c1", "Are you there?"));

    assertEquals(2, received.size());
    assertEquals("m2", received.get(1).messageId);
    assertEquals("false", received.get(1).data.get("_norderiaForegroundDelivery"));
    // Both pushes for chat c1 land in one notification whose history holds the two messages oldest
    // first.
    assertEquals(List.of("Anna: Hi there", "Anna: Are you there?"), lines(shown("c1")));
    assertEquals(1, shadowOf(notifications).size());
    // Each message id gets its own route entry, keyed by that id, holding the deep-link path and
    // the push type.
    assertEquals("example://chats/c1", routes().getJSONObject("m2").getString("path"));
    assertEquals("chat_message", routes().getJSONObject("m1").getString("type"));
    assertTrue(FlutterRustorePushService.recentMessages.containsKey("m2"));
  }

  @Test
  public void pushesBeforeTheEngineAttachesAreKeptUpTo32() {
    // As in a process where no engine has attached yet (other tests may leave theirs attached).
    FlutterRustorePushService.flutterApi = null;
    for (int i = 0; i < 33; i++) {
      // 33 pushes arrive with no engine attached; at most 32 are held, so q0, the oldest, is
      // dropped and q1 to q32 are replayed on launch.
      deliver("q" + i, Map.of("type", "order"));
    }
    launch();
    assertEquals(32, received.size());
    assertEquals("q1", received.get(0).messageId);
    assertEquals("q32", received.get(31).messageId);
  }

  @Test
  public void preferencesHideThePreviewOrTurnChatNotificationsOff() {
    launch();
    app.getSharedPreferences("FlutterSharedPreferences", 0).edit()
        .putBoolean("flutter.push.show_message_preview", false).commit();
    deliver("p1", chat("c2", "secret"));
    // With previews off, the message text is replaced by a fixed text while the sender stays.
    assertEquals(List.of("Anna: Новое сообщение"), lines(shown("c2")));

    app.getSharedPreferences("FlutterSharedPreferences", 0).edit()
        .putBoolean("flutter.push.chat_messages_enabled", false).commit();
    deliver("p2", chat("c3", "hello"));
    assertNull(shown("c3"));
    // With chat notifications off nothing is posted, but Dart still receives the push.
    assertEquals("p2", received.get(1).messageId);
  }

  @Test
  public void otherPushesReachDartWithoutANotification() throws Exception {
    launch();
    deliver("o1", Map.of("type", "order", "conversationId", "c4", "deepLink", "example://orders/9"));
    // A push with a null id and empty data still reaches Dart, carrying only the
    // foreground-delivery entry, but gets no route entry, so the file keeps one route.
    deliver(null, Map.of());

    assertEquals(0, shadowOf(notifications).size());
    assertEquals(2, received.size());
    assertEquals(Map.of("_norderiaForegroundDelivery", "false"), received.get(1).data);
    assertEquals("order", routes().getJSONObject("o1").getString("type"));
    assertEquals(1, routes().length());
  }

  @Test
  public void whileDartPresentsPushesInFrontNoneIsPosted() {
    launch();
    present(true);
    deliver("f1", chat("c5", "in front"));

    // While Dart asks for foreground presentation, pushes are flagged as foreground and not
    // posted; after it is turned off, the next push for the same chat is posted.
    assertEquals("true", received.get(0).data.get("_norderiaForegroundDelivery"));
    assertNull(shown("c5"));
    present(false);
    deliver("f2", chat("c5", "away"));
    assertEquals(List.of("Anna: away"), lines(shown("c5")));
  }

  private void present(boolean foreground) {
    Object[] reply = new Object[1];
    dart.send("app.norderia/push_presentation", StandardMethodCodec.INSTANCE.encodeMethodCall(
        new MethodCall("setForegroundPresentation", foreground)), r -> reply[0] = r);
    idle();
    // A success envelope with a null result decodes to null; an error envelope would throw here.
    assertNull(StandardMethodCodec.INSTANCE.decodeEnvelope((java.nio.ByteBuffer) reply[0]));
  }

  @Test
  public void routesOlderThanADayOrBeyond64AreDroppedAndLongIdsAreNotStored() throws Exception {
    launch();
    Files.write(new File(app.getNoBackupFilesDir(), "push-routes.json").toPath(),
        "{\"old\":{\"path\":\"example://chats/1\",\"type\":\"\",\"at\":1}}".getBytes());
    for (int i = 0; i < 65; i++) {
      deliver("r" + i, Map.of("deepLink", "example://orders/" + i));
    }
    deliver("x".repeat(201), Map.of("deepLink", "example://orders/long"));

    JSONObject routes = routes();
    // Worked count: routes r0 to r64 plus the old one leave 64; old is dropped for age and r0 as
    // the oldest beyond the cap, and the 201-character id is never stored.
    assertEquals(64, routes.length());
    assertFalse(routes.has("old"));
    assertFalse(routes.has("r0"));
    assertTrue(routes.has("r64"));
  }
}
