/*
 * Runs the app's push plugin inside a Robolectric-hosted MainActivity and its Flutter engine, with
 * the test acting as the Dart side. Host API calls are encoded with the Pigeon codec and sent over
 * the engine's Dart-side messenger; callbacks the plugin sends to Dart are caught by handlers set
 * on that same messenger. Replies and callbacks are posted to the main looper, which only runs
 * when idle() drains it, so each send is followed by idle() before its result is read. The
 * recent-message cache, NotificationHelper and the routes file outlive a single test, so tests
 * seed the state they need and clear what they seed.
 */
package app.norderia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import plugin.rustore.PushMessage;
import plugin.rustore.RuStorePushCodec;
import ru.rustore.flutter_rustore_push.FlutterRustorePushService;
import ru.rustore.sdk.pushclient.RuStorePushClient;
import ru.galteria.app.MainActivity;
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage;

@RunWith(RobolectricTestRunner.class)
public class PushPluginTest {
  /**
   * Channel name prefixes; the host method or callback name is appended to form the full Pigeon
   * channel.
   */
  private static final String API = "dev.flutter.pigeon.flutter_rustore_push.RuStorePush.";
  private static final String CALLBACKS = "dev.flutter.pigeon.flutter_rustore_push.RuStorePushCallbacks.";

  private final Application app = RuntimeEnvironment.getApplication();
  private ActivityController<MainActivity> controller;
  private BinaryMessenger dart;

  /**
   * setup() takes the activity through create, start, resume and visible, so the plugin is
   * attached before the messenger is used.
   */
  private void launch(Intent intent) {
    controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    dart = controller.get().getFlutterEngine().getDartExecutor().getDartSide();
  }

  @After
  public void tearDown() {
    if (controller != null) {
      // Destroying the activity and then draining the looper lets detach work finish before the
      // next test starts.
      controller.destroy();
    }
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Sends a host API call as the Dart side does and returns Pigeon's reply list. */
  private List<?> call(String method, Object... args) {
    // One-element array so the reply lambda can store the decoded reply.
    Object[] reply = new Object[1];
    dart.send(API + method, RuStorePushCodec.primary.encodeMessage(Arrays.asList(args)),
        r -> reply[0] = RuStorePushCodec.primary.decodeMessage(r));
    // The reply only arrives once the main looper runs, so without idle() reply[0] would still be
    // null.
    idle();
    // A success reply is a list holding the single result (null for void methods); a failure reply
    // is a three-element list whose first item is the exception class name.
    return (List<?>) reply[0];
  }

  private List<Object> receive(String callback) {
    List<Object> received = new ArrayList<>();
    dart.setMessageHandler(CALLBACKS + callback, (message, reply) -> {
      // Keeps only the first argument of each callback and answers with an encoded empty list so
      // the sender gets a reply.
      received.add(((List<?>) RuStorePushCodec.secondary.decodeMessage(message)).get(0));
      reply.reply(RuStorePushCodec.secondary.encodeMessage(List.of()));
    });
    return received;
  }

  /**
   * Builds the intent the app uses for a tapped notification, with the given message id, a deep
   * link and a type in its extras.
   */
  private static Intent pushIntent(String messageId) {
    return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .setAction("ru.galteria.app.OPEN_PUSH")
        .putExtra("ru.norderia.push.CUSTOM", true)
        .putExtra("ru.norderia.push.DEEP_LINK", "example://chats/42")
        .putExtra("ru.norderia.push.MESSAGE_ID", messageId)
        .putExtra("ru.norderia.push.TYPE", "chat_message");
  }

  /**
   * Routes are keyed by message id, each with a path, a type and an "at" time in milliseconds;
   * tests give "at" the current time for a live route and 1 for an expired one.
   */
  private void writeRoutes(String json) throws Exception {
    try (FileOutputStream out = new FileOutputStream(new File(app.getNoBackupFilesDir(), "push-routes.json"))) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
  }

  @Test
  public void hostApiAnswersAndAnEmptyTopicIsAnError() {
    launch(null);
    // Each call below returns a one-element list for success or a three-element list for an error.
    assertEquals(List.of(true), call("available"));
    List<?> first = call("getToken");
    assertEquals(1, first.size());
    assertTrue(((String) first.get(0)).length() > 0);
    // The token must be stable: a second getToken gives the same reply.
    assertEquals(first, call("getToken"));
    assertEquals(Arrays.asList((Object) null), call("subscribeToTopic", "news"));
    assertEquals(Arrays.asList((Object) null), call("unsubscribeFromTopic", "news"));
    // An empty topic is expected to come back as an IllegalArgumentException error, for both
    // subscribe and unsubscribe.
    List<?> subscribe = call("subscribeToTopic", "");
    assertEquals(3, subscribe.size());
    assertEquals("IllegalArgumentException", subscribe.get(0));
    assertEquals("IllegalArgumentException", call("unsubscribeFromTopic", "").get(0));
  }

  @Test
  public void deleteTokenClearsLocalStateAndANewTokenFollows() throws Exception {
    launch(null);
    Object token = call("getToken").get(0);
    // Seeds every place that keeps push state: the routes file, a chat line in NotificationHelper
    // and a message in the service's recent cache.
    writeRoutes("{\"m1\":{\"path\":\"example://chats/1\",\"type\":\"chat_message\",\"at\":"
        + System.currentTimeMillis() + "}}");
    NotificationHelper.INSTANCE.addMessage("c1", new ChatLine("m1", "Ann", "hi", 1L));
    FlutterRustorePushService.recentMessages.put("m1", new RemoteMessage("m1", 1, 0, "", null, Map.of(), null));

    assertEquals(Arrays.asList((Object) null), call("deleteToken"));

    // After deleteToken a fresh getToken must give a different token, and the seeded state must
    // all be gone.
    assertNotEquals(token, call("getToken").get(0));
    assertTrue(NotificationHelper.INSTANCE.getMessages("c1").isEmpty());
    assertTrue(FlutterRustorePushService.recentMessages.isEmpty());
    assertTrue(!new File(app.getNoBackupFilesDir(), "push-routes.json").exists());
  }

  @Test
  public void newTokensBeforeAndAfterAttachReachDart() {
    // The token arrives before any activity or engine exists, so the plugin has to hold it until
    // Dart is attached.
    RuStorePushClient.deliverNewToken(app, "early-token");
    // Dart sets its handlers as it starts, before the main looper runs what the plugin posted.
    controller = Robolectric.buildActivity(MainActivity.class).create();
    dart = controller.get().getFlutterEngine().getDartExecutor().getDartSide();
    List<Object> tokens = receive("newToken");
    // The rest of the lifecycle runs only after the newToken handler is in place, so the held
    // token has a receiver.
    controller.start().resume().visible();
    idle();
    assertEquals(List.of("early-token"), tokens);

    RuStorePushClient.deliverNewToken(app, "late-token");
    idle();
    assertEquals(List.of("early-token", "late-token"), tokens);
    // getToken is expected to answer with the latest token delivered.
    assertEquals(List.of("late-token"), call("getToken"));
  }

  @Test
  public void initialMessageFromThePushIntent() {
    launch(pushIntent("m1"));
    // The custom push extras are turned into a message whose data holds the deep link and the
    // type.
    PushMessage message = (PushMessage) call("getInitialMessage").get(0);
    assertEquals("m1", message.messageId);
    assertEquals(Map.of("deepLink", "example://chats/42", "type", "chat_message"), message.data);
  }

  @Test
  public void initialMessageFromTheCachedMessage() {
    // The recent cache is static; this test clears it at its end so later tests do not find m2.
    FlutterRustorePushService.recentMessages.put("m2",
        new RemoteMessage("m2", 1, 60, "", "key", Map.of("deepLink", "example://chats/7"), null));
    // Only the analytics message id extra is given, so the initial message must be built from the
    // cached message with that id.
    launch(new Intent(app, MainActivity.class).putExtra("vkpns.analytics_payload.message_id", "m2"));
    PushMessage message = (PushMessage) call("getInitialMessage").get(0);
    assertEquals("m2", message.messageId);
    assertEquals(60L, message.ttl);
    assertEquals("key", message.collapseKey);
    assertEquals(Map.of("deepLink", "example://chats/7"), message.data);
    FlutterRustorePushService.recentMessages.clear();
  }

  @Test
  public void initialMessageFromTheStoredRoute() throws Exception {
    writeRoutes("{\"m3\":{\"path\":\"example://chats/3\",\"type\":\"chat_message\",\"at\":"
        + System.currentTimeMillis() + "}}");
    // Only the message id extra is given and no cached message matches, so the message is built
    // from the stored route's path and type.
    launch(new Intent(app, MainActivity.class).putExtra("ru.norderia.push.MESSAGE_ID", "m3"));
    PushMessage message = (PushMessage) call("getInitialMessage").get(0);
    assertEquals("m3", message.messageId);
    assertEquals(Map.of("deepLink", "example://chats/3", "type", "chat_message"), message.data);
  }

  @Test
  public void noInitialMessageWithoutAPushOrWithAnExpiredRoute() throws Exception {
    // An "at" of 1 puts the route far in the past, so it is expected to be treated as expired.
    writeRoutes("{\"m4\":{\"path\":\"example://chats/4\",\"type\":\"chat_message\",\"at\":1}}");
    launch(new Intent(app, MainActivity.class).putExtra("ru.norderia.push.MESSAGE_ID", "m4"));
    assertEquals(Arrays.asList((Object) null), call("getInitialMessage"));
    // The first activity is destroyed before relaunching so only one engine is live; tearDown
    // destroys the second.
    controller.destroy();
    launch(null);
    assertEquals(Arrays.asList((Object) null), call("getInitialMessage"));
  }

  @Test
  public void pushTappedWhileRunningReachesDartAsOpenedApp() {
    launch(null);
    List<Object> opened = receive("messageOpenedApp");
    // newIntent delivers the push to the already running activity, which should reach Dart as
    // messageOpenedApp and not as the initial message.
    controller.newIntent(pushIntent("m5"));
    idle();
    assertEquals("m5", ((PushMessage) opened.get(0)).messageId);
  }
}
