/*
 * Runs the app's launch under Robolectric and prints a text transcript of what it does. The one
 * test method first prepares the device: providers, notification channels, preferences, media
 * files and ringer mode. It then launches LauncherActivity and starts MainActivity with the intent
 * that the launcher forwards. Next it registers Dart-side handlers on the engine's messenger and
 * seeds the camera and webview plugins' instance managers. Finally it walks the items in -Dcalls
 * in order, choosing a branch by the first word, and idles the main looper after each step so
 * posted work and replies land before the next item. Static helpers turn JSON into codec values,
 * intents and media formats, deliver pushes, start and stop services, and format values for
 * printing.
 */
package ru.galteria.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.os.Bundle;
import android.net.http.SslCertificate;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.provider.BlockedNumberContract;
import android.service.notification.StatusBarNotification;
import app.notification2.NotificationData;
import android.provider.ContactsContract;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Size;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.video.FallbackStrategy;
import androidx.camera.video.Quality;
import com.android.providers.blockednumber.BlockedNumberProvider;
import com.android.providers.contacts.ContactsProvider2;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import webview.WebViewClientProxy;
import plugin.camera.CameraAndroidCameraxPlugin;
import plugin.camera.PigeonInstanceManager;
import plugin.rustore.RuStorePushApi;
import plugin.rustore.RuStorePushCallbacks;
import ru.rustore.sdk.pushclient.RuStorePushClient;
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage;

/**
 * The app's start under Robolectric, as Android would run it: the Application, then LauncherActivity
 * with a launcher intent, then MainActivity with the intent that it forwards. Then, as the Dart
 * side would, it sends each method call given in -Dcalls ("channel method json" items separated
 * by " ; ") and prints each reply, and the state of each MediaPlayer the call made. A channel
 * "dev.flutter.pigeon...RuStorePush.*" takes a JSON list of arguments in the push plugin's codec;
 * the item "newToken TOKEN" delivers a new push token to the device, as the push service would,
 * and what the push plugin sends to Dart is printed. A channel "dev.flutter.pigeon.camera_android_camerax.*"
 * takes a JSON list in the camera plugin's codec, {"ref":N} standing for Dart's instance N (the
 * instances that Dart makes through the plugin's APIs this build lacks are made at the start and
 * printed); "grant PERMISSION" and "deny PERMISSION" set the app's permission, and a permission
 * request is answered with it, as the user would. A method ending in "&" (for example
 * "light_compressor startCompression& {...}") is sent without waiting: its reply is printed when it
 * comes, and the start waits for such replies at the end. The device's media framework reads real
 * video files as ffprobe and ffmpeg do. Options: -DnewToken (a token delivered
 * before the app starts),
 * -Dextras (JSON object of launch extras), -Dringer (normal, vibrate or silent), -Dmedia (JSON
 * object: file path to a list of tracks, each a MediaFormat's keys, which the device's media
 * extractor then finds in that file), -Dmic (a WAV file: the device's microphone plays its samples
 * at the recording's rate); an argument {"bytes":PATH} is that file's bytes; a reply naming a file
 * prints the file's length and first bytes, as do bytes in a reply, with their image's size; and
 * what a call gave the analytics and crash-report stand-ins is printed from their log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceVideoRetriever.class, DeviceVideoExtractor.class, DeviceCookieManager.class, DevicePdfRenderer.class,
    DevicePdfRenderer.DevicePage.class, DevicePrinter.class})
public class AppStart {
  @Test
  @SuppressWarnings("unchecked")
  public void start() throws Exception {
    // The runner has already created and started this Application before the test body runs, so
    // everything below sees the app as it stands after its own startup.
    Application app = RuntimeEnvironment.getApplication();
    // The device's contacts and blocked-numbers providers.
    ContactsProvider2 contacts = Robolectric.setupContentProvider(ContactsProvider2.class, ContactsContract.AUTHORITY);
    // Both providers are shut down at the very end of start, after the last call and the wait for
    // pending replies.
    BlockedNumberProvider blocked = Robolectric.setupContentProvider(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY);
    // The app's own providers (its manifest's), which Android creates as the app's process starts.
    for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
        android.content.pm.PackageManager.GET_PROVIDERS).providers) {
      // Each manifest provider class is loaded by name and registered under its authority. A class
      // that cannot be loaded throws here and ends the run before the launch.
      Robolectric.setupContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name), provider.authority);
    }
    // Lists the channels that exist at this point, that is, those made by the app's startup or by
    // its providers. A channel without audio attributes would make getUsage throw.
    for (NotificationChannel channel : app.getSystemService(NotificationManager.class).getNotificationChannels()) {
      System.out.printf("channel %s \"%s\" importance=%d vibrates=%b sound=%s usage=%d%n", channel.getId(),
          channel.getName(), channel.getImportance(), channel.shouldVibrate(), channel.getSound(),
          channel.getAudioAttributes().getUsage());
    }

    // The token is delivered and the looper idled before preferences, pushes or activities exist,
    // so whatever the push client posts for it runs first.
    if (System.getProperty("newToken") != null) {
      RuStorePushClient.deliverNewToken(app, System.getProperty("newToken"));
      shadowOf(Looper.getMainLooper()).idle();
    }
    // -Dprefs is a JSON object of booleans, stored under their keys exactly as given. Each is
    // written with commit, which writes synchronously, so the values are on disk before the
    // launch. A non-boolean value makes getBoolean throw.
    JSONObject prefs = new JSONObject(System.getProperty("prefs", "{}"));
    for (Iterator<String> keys = prefs.keys(); keys.hasNext(); ) {
      String key = keys.next();
      app.getSharedPreferences("FlutterSharedPreferences", 0).edit().putBoolean(key, prefs.getBoolean(key)).commit();
    }
    if (System.getProperty("push") != null) {
      // A push given here arrives before any activity exists, as if the app were in the
      // background.
      deliverPush(app, new JSONObject(System.getProperty("push")));
    }

    // launched_by is put first, so a "launched_by" key in -Dextras replaces it.
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(app, LauncherActivity.class).putExtra("launched_by", "launcher");
    putExtras(launch, new JSONObject(System.getProperty("extras", "{}")));
    // setup drives the launcher through create, start and resume. getNextStartedActivity returns
    // the intent it started; if it starts none, forwarded is null and the printf below throws.
    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
    Intent forwarded = shadowOf(launcher).getNextStartedActivity();
    System.out.printf("launcher finished=%b forwarded to %s action=%s extras=%s flags=0x%x%n",
        launcher.isFinishing(), forwarded.getComponent().getShortClassName(), forwarded.getAction(),
        describe(forwarded.getExtras()), forwarded.getFlags());

    // For each path, an empty file is created so the app finds it on disk. The path's tracks are
    // registered with the shadow extractor in the order given, with no sample bytes. Example:
    // {"/tmp/a.mp4":[{"mime":"video/avc","durationUs":5000000}]} gives one video track of 5 s.
    JSONObject media = new JSONObject(System.getProperty("media", "{}"));
    for (Iterator<String> paths = media.keys(); paths.hasNext(); ) {
      String path = paths.next();
      new File(path).createNewFile();
      JSONArray tracks = media.getJSONArray(path);
      for (int i = 0; i < tracks.length(); i++) {
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format(tracks.getJSONObject(i)), new byte[0]);
      }
    }
    // The device plays a WAV file for as long as its data lasts, and every other sound for 300 ms,
    // the length of the app's payment sounds.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(wavDurationMs(source, 300), 0));
    // Collects the shadow of every MediaPlayer made from here on. Later a call compares the list's
    // size before and after to find the players that call made.
    List<ShadowMediaPlayer> players = new ArrayList<>();
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    // The device decodes only image data, as Android does: other bytes give no bitmap.
    ShadowBitmapFactory.setAllowInvalidImageData(false);

    // Any value other than "silent" or "vibrate" gives the normal ringer mode.
    String ringer = System.getProperty("ringer", "normal");
    AudioManager audio = app.getSystemService(AudioManager.class);
    // A device's system sounds play at a nonzero volume unless the ringer is muted.
    audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 5, 0);
    audio.setRingerMode(ringer.equals("silent")
        ? AudioManager.RINGER_MODE_SILENT
        : ringer.equals("vibrate") ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
    // MainActivity receives the launcher's forwarded intent unchanged, with its action, extras and
    // flags.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, forwarded).setup();
    // Android gives the activity in front window focus.
    controller.windowFocusChanged(true);
    MainActivity activity = controller.get();
    System.out.printf("MainActivity started, window focus=%b, ringer=%s%n", activity.hasWindowFocus(), ringer);
    System.out.printf("Flutter engine: default font manager prefetched=%b, vsync frames=%d%n",
        io.flutter.FlutterInjector.instance().flutterLoader().f.fontManagerPrefetched, activity.getFlutterEngine().vsyncCallback.frames);

    // The messenger on which this test plays Dart. Handlers set on it receive what the plugins
    // send to Dart, and its send and invoke reach the plugins' channels.
    BinaryMessenger dart = DartSide.of(activity);
    // Each push callback is decoded with the plugin's own codec. The reply is an encoded empty
    // list, so the plugin's send gets a result and completes.
    MessageCodec<Object> callbacksCodec = (MessageCodec<Object>) RuStorePushCallbacks.codec.getValue();
    for (String event : new String[] {"newToken", "messageReceived", "messageOpenedApp"}) {
      dart.setMessageHandler(PUSH_CALLBACKS + event, (message, reply) -> {
        System.out.println("=> Dart " + event + " " + callbacksCodec.decodeMessage(message));
        reply.reply(callbacksCodec.encodeMessage(List.of()));
      });
    }
    // Identifiers are given as index plus one. So {"ref":1} is the back camera, 2 the front
    // camera, 3 the fallback strategy, 4 and 5 the metering points at (0.5,0.5) and (0.2,0.8), 6
    // the 1280x720 size, 7 the analyzer and 8 the sensor orientation key.
    PigeonInstanceManager cameraInstances = ((CameraAndroidCameraxPlugin) activity.getFlutterEngine().getPlugins()
        .get(CameraAndroidCameraxPlugin.class)).getRegistrar().getInstanceManager();
    // A factory for a surface of width and height 1, so each point's coordinates are fractions of
    // the surface.
    SurfaceOrientedMeteringPointFactory points = new SurfaceOrientedMeteringPointFactory(1f, 1f);
    Object[] dartMade = {CameraSelector.DEFAULT_BACK_CAMERA, CameraSelector.DEFAULT_FRONT_CAMERA,
        FallbackStrategy.lowerQualityOrHigherThan(Quality.HD), points.createPoint(0.5f, 0.5f), points.createPoint(0.2f, 0.8f),
        new Size(1280, 720), new ImageAnalysis.Analyzer() {
          // The analyzer ignores frames. Its toString gives the printed list a readable name
          // instead of an anonymous class name.
          @Override public void analyze(androidx.camera.core.ImageProxy image) {}
          @Override public String toString() { return "Analyzer"; }
        }, CameraCharacteristics.SENSOR_ORIENTATION};
    for (int i = 0; i < dartMade.length; i++) {
      cameraInstances.addInstance(i + 1, dartMade[i]);
      System.out.println("camera instance " + (i + 1) + " (Dart-made): " + dartMade[i]);
    }
    // The webview plugin's instances that Dart makes through the APIs this build lacks: a web view (1)
    // with its client (2) and the JavaScript channel "Bridge" (3), and the issuer's name of the
    // certificate in -Dcertificate (4); what the plugin sends to Dart is printed.
    bc.ProxyApiRegistrar web = ((WebViewFlutterPlugin) activity.getFlutterEngine().getPlugins().get(WebViewFlutterPlugin.class)).getRegistrar();
    // The client goes through WebViewClientProxy, so every callback is reported to Dart through
    // the registrar's API. The bridge is then exposed to the page under its channel name,
    // "Bridge".
    WebView webView = new WebView(activity);
    webView.setWebViewClient(new WebViewClientProxy(new WebViewClientProxy.Api(web)));
    ui.JavaScriptChannel bridge = new ui.JavaScriptChannel("Bridge", new ui.PigeonApiJavaScriptChannel(web));
    webView.addJavascriptInterface(bridge, bridge.channelName);
    // The client is read back from the web view's shadow, so instance 2 is the very object the
    // view calls, not a separate copy.
    List<Object> webMade = new ArrayList<>(List.of(webView, shadowOf(webView).getWebViewClient(), bridge));
    X509Certificate certificate = null;
    // Without -Dcertificate the list has three instances and the engine trusts no extra CA. A file
    // that is not a PEM or DER X.509 certificate throws here.
    if (System.getProperty("certificate") != null) {
      try (java.io.InputStream pem = new java.io.FileInputStream(System.getProperty("certificate"))) {
        certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(pem);
        webMade.add(new SslCertificate(certificate).getIssuedBy());
      }
    }
    // The device's web engine for web view 1; it trusts the CA in -Dcertificate.
    DeviceWebEngine engine = new DeviceWebEngine(webView, certificate);
    // Identifiers follow list order from 1, matching the numbers in the comment above.
    for (int i = 0; i < webMade.size(); i++) {
      web.instanceManager.addInstance(i + 1, webMade.get(i));
      System.out.println("webview instance " + (i + 1) + " (Dart-made): " + webMade.get(i).getClass().getSimpleName());
    }
    // Each handler prints the decoded arguments through describeWeb and replies with a one-element
    // list. For onJsPrompt that element is the -Danswer property, or null when it is unset; every
    // other callback gets null.
    for (String callback : new String[] {"WebViewClient.onFormResubmission", "WebViewClient.onReceivedSslError",
        "WebViewClient.onReceivedRequestError", "WebViewClient.onReceivedHttpError", "WebViewClient.onReceivedClientCertRequest",
        "WebViewClient.requestLoading", "JavaScriptChannel.postMessage", "WebChromeClient.onJsPrompt"}) {
      dart.setMessageHandler(WEBVIEW + callback, (message, reply) -> {
        List<String> arguments = new ArrayList<>();
        for (Object argument : (List<?>) web.getCodec().decodeMessage(message)) {
          arguments.add(describeWeb(web, argument));
        }
        System.out.println("=> Dart " + callback + " " + arguments);
        reply.reply(web.getCodec().encodeMessage(java.util.Collections.singletonList(
            callback.endsWith("onJsPrompt") ? System.getProperty("answer") : null)));
      });
    }
    // What the printing plugin sends to Dart.
    dart.setMessageHandler("net.nfet.printing", (message, reply) -> {
      // The arguments go through a TreeMap, so they print sorted by key. Byte arrays are shown as
      // their length and first bytes rather than as an array reference.
      MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(message);
      Map<String, Object> arguments = new java.util.TreeMap<>((Map<String, Object>) call.arguments);
      arguments.replaceAll((key, value) -> value instanceof byte[] ? describe((byte[]) value) : value);
      System.out.println("=> Dart " + call.method + " " + arguments);
      reply.reply(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(null));
    });
    // Holds the last permission request already answered. Because the shadow keeps returning the
    // latest request, this stops one request from being answered again after every later pigeon
    // call.
    ShadowActivity.PermissionsRequest answered = null;
    if (System.getProperty("mic") != null) {
      Microphone.feedFrom(new File(System.getProperty("mic")).toPath());
    }
    // Runs whatever the activity, plugins and handler registration posted before the first call is
    // sent.
    shadowOf(Looper.getMainLooper()).idle();
    AtomicInteger pending = new AtomicInteger();
    // Items are separated by exactly " ; ". Each item splits into at most three parts: the first
    // word, the second, and the untouched rest. Example: "light_compressor startCompression&
    // {\"a\":1}" gives ["light_compressor", "startCompression&", "{\"a\":1}"]. An empty property
    // gives no items.
    String calls = System.getProperty("calls", "").trim();
    for (String item : calls.isEmpty() ? new String[0] : calls.split(" ; ")) {
      String[] parts = item.trim().split("\\s+", 3);
      // "listen CHANNEL [JSON]" registers the event handler before sending listen, so events sent
      // while listen is handled are not lost. Afterwards any services the call started are run.
      if (parts[0].equals("listen")) {
        System.out.println("-> listen " + parts[1] + (parts.length > 2 ? " " + parts[2] : ""));
        dart.setMessageHandler(parts[1], (message, reply) -> {
          try {
            // A null message is the end of the stream. decodeEnvelope throws FlutterException for
            // an error envelope, which is printed as an error event.
            Object event = message == null ? "end of stream" : StandardMethodCodec.INSTANCE.decodeEnvelope(message);
            System.out.println("=> Dart " + parts[1] + " " + (event instanceof byte[] ? describe((byte[]) event) : event));
          } catch (FlutterException e) {
            System.out.printf("=> Dart %s error %s \"%s\"%n", parts[1], e.code, e.getMessage());
          }
        });
        // The listen argument can only be a JSON object; without a third part it is null.
        DartSide.invoke(dart, parts[1], "listen", parts.length > 2 ? toJava(new JSONObject(parts[2])) : null);
        startServices(app);
        continue;
      } else if (parts[0].equals("cancel")) {
        System.out.println("-> cancel " + parts[1]);
        // Running startServices after cancel destroys the services that the cancel stopped, and
        // prints how many notifications remain.
        DartSide.invoke(dart, parts[1], "cancel", null);
        startServices(app);
        continue;
      } else if (parts[0].equals("location")) {
        LocationManager locations = app.getSystemService(LocationManager.class);
        if (parts[1].equals("on") || parts[1].equals("off")) {
          // The device's location setting; its GPS goes on and off with it.
          System.out.println("-> the device's location: " + parts[1]);
          // Setting both the location switch and the GPS provider keeps them in step, as the
          // device's location setting does.
          shadowOf(locations).setLocationEnabled(parts[1].equals("on"));
          shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, parts[1].equals("on"));
        } else {
          System.out.println("-> the device's GPS fixes " + parts[1] + ", " + parts[2]);
          // "location LAT LON" needs two numbers; anything else fails to parse. The fix carries 5
          // m accuracy and the current wall-clock time.
          Location fix = new Location(LocationManager.GPS_PROVIDER);
          fix.setLatitude(Double.parseDouble(parts[1]));
          fix.setLongitude(Double.parseDouble(parts[2]));
          fix.setAccuracy(5f);
          fix.setTime(System.currentTimeMillis());
          shadowOf(locations).simulateLocation(fix);
        }
        shadowOf(Looper.getMainLooper()).idle();
        continue;
      } else if (parts[0].equals("wait")) {
        System.out.println("-> wait " + parts[1] + " ms");
        // Device time and real time pass together, so that the app's own threads run meanwhile.
        for (long waited = 0; waited < Long.parseLong(parts[1]); waited += 10) {
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
          Thread.sleep(10);
        }
        continue;
      } else if (parts[0].equals("restart")) {
        System.out.println("-> hot restart");
        // Restarts the engine and idles, so the Dart side's new start and any plugin reset have
        // run before the next item.
        activity.getFlutterEngine().restart();
        shadowOf(Looper.getMainLooper()).idle();
        continue;
      } else if (parts[0].equals("newToken")) {
        System.out.println("-> device receives new push token " + parts[1]);
        RuStorePushClient.deliverNewToken(app, parts[1]);
        shadowOf(Looper.getMainLooper()).idle();
        continue;
      } else if (parts[0].equals("push")) {
        // The push JSON is the whole rest of the item after its first word. Splitting with a limit
        // of 2 keeps any spaces inside the JSON.
        deliverPush(app, new JSONObject(item.trim().split("\\s+", 2)[1]));
        shadowOf(Looper.getMainLooper()).idle();
        continue;
      } else if (parts[0].equals("tap")) {
        // Picks the active notification with the latest post time. Because the test is >=, a later
        // one in the array wins a tie.
        StatusBarNotification last = null;
        for (StatusBarNotification shown : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
          last = last == null || shown.getPostTime() >= last.getPostTime() ? shown : last;
        }
        System.out.println("-> tap the last notification posted: " + (last == null ? "none" : last.getTag()));
        if (last != null) {
          // The system removes an auto-cancel notification when it is tapped and sends its intent.
          app.getSystemService(NotificationManager.class).cancel(last.getTag(), last.getId());
          // The tap replays the content intent's saved intent through a new LauncherActivity, just
          // as at launch. The activity it forwards to is then handed to the running MainActivity
          // through newIntent, rather than starting a second one.
          Intent tapped = shadowOf(last.getNotification().contentIntent).getSavedIntent();
          Intent opened = shadowOf(Robolectric.buildActivity(LauncherActivity.class, tapped).setup().get()).getNextStartedActivity();
          System.out.printf("   launcher forwarded to %s action=%s extras=%s%n", opened.getComponent().getShortClassName(),
              opened.getAction(), describe(opened.getExtras()));
          controller.newIntent(opened);
          shadowOf(Looper.getMainLooper()).idle();
        }
        continue;
      } else if (parts[0].equals("printer")) {
        // The printer ends the last print job: completed, failed or cancelled.
        System.out.println("-> the printer: " + parts[1] + " (job \"" + DevicePrinter.job.getLabel() + "\", "
            + DevicePrinter.spooled.length() + " bytes spooled)");
        // indexOf gives completed 0, failed 1 and cancelled 2, added to STATE_COMPLETED. In
        // PrintJobInfo these are followed by STATE_FAILED and STATE_CANCELED, in that order.
        DevicePrinter.end(List.of("completed", "failed", "cancelled").indexOf(parts[1]) + android.print.PrintJobInfo.STATE_COMPLETED);
        continue;
      } else if (parts[0].equals("grant") || parts[0].equals("deny")) {
        System.out.println("-> the app's " + parts[1] + " permission: " + parts[0]);
        // The permission is set on the application's shadow. It takes effect when the app next
        // checks it, and for the next answered request.
        if (parts[0].equals("grant")) shadowOf(app).grantPermissions(parts[1]); else shadowOf(app).denyPermissions(parts[1]);
        continue;
      } else if (parts[0].equals("load") || parts[0].equals("click") || parts[0].equals("submit") || parts[0].equals("reload")) {
        // The device's web engine loads a page in web view 1, follows a link on it, POSTs its form or
        // reloads it, telling the client what happens.
        System.out.println("-> " + item.trim());
        // load passes a null body; submit passes the third part as the body, or "" when there is
        // none.
        if (parts[0].equals("load") || parts[0].equals("submit")) engine.load(parts[1], parts[0].equals("load") ? null : parts.length > 2 ? parts[2] : "");
        else if (parts[0].equals("click")) engine.click(parts[1]);
        else engine.reload();
        shadowOf(Looper.getMainLooper()).idle();
        continue;
      } else if (parts[0].equals("prompt")) {
        // The page in web view 1 calls prompt(MESSAGE) with chrome client ID, which may ask Dart.
        System.out.println("-> the page asks prompt(\"" + parts[2] + "\") of chrome client " + parts[1]);
        // The chrome client is looked up by its identifier and cast to support.PromptRequest. The
        // message is the whole rest of the item, so it may contain spaces. The JsPromptResult
        // callback prints the confirmed string or "canceled" whenever the app settles it, which
        // may be after a reply from Dart.
        boolean handled = ((support.PromptRequest) web.instanceManager.getInstance(Long.parseLong(parts[1]))).onJsPrompt(webView,
            webView.getUrl(), parts[2], "", new android.webkit.JsPromptResult(done -> System.out.println("   prompt "
                + (done.getResult() ? "confirmed: " + ((android.webkit.JsPromptResult) done).getStringResult() : "canceled"))));
        System.out.println("   handled by the app: " + handled);
        shadowOf(Looper.getMainLooper()).idle();
        continue;
      } else if (parts[0].equals("js")) {
        System.out.println("-> the page posts on Bridge: " + item.trim().split("\\s+", 2)[1]);
        // The posted message is the whole rest of the item after "js".
        bridge.postMessage(item.trim().split("\\s+", 2)[1]);
        shadowOf(Looper.getMainLooper()).idle();
        continue;
      } else if (parts[0].equals("frame")) {
        System.out.println("-> the camera delivers a frame: " + parts[1]);
        // A missing file is a frame with no image.
        androidx.camera.lifecycle.ProcessCameraProvider.deliverFrame(new File(parts[1]).isFile() ? android.graphics.BitmapFactory.decodeFile(parts[1]) : null);
        shadowOf(Looper.getMainLooper()).idle();
        continue;
      } else if (parts[0].startsWith("dev.flutter.pigeon.")) {
        // Replies are decoded with the plugin's own codec. Push messages are encoded with that
        // same codec, but camera and webview messages go through DART_CAMERAX, so {"ref":N}
        // arrives as instance N. With no JSON after the channel, the message is an empty list.
        boolean push = parts[0].startsWith(PUSH_API);
        boolean webview = parts[0].startsWith(WEBVIEW);
        MessageCodec<Object> codec = push ? RuStorePushApi.getCodec() : webview ? web.getCodec() : ((CameraAndroidCameraxPlugin) activity.getFlutterEngine()
            .getPlugins().get(CameraAndroidCameraxPlugin.class)).getRegistrar().getCodec();
        Object message = toJava(new JSONArray(parts.length > 1 ? item.trim().split("\\s+", 2)[1] : "[]"));
        System.out.println("-> " + parts[0] + " " + message);
        // Only the first line of the decoded reply is printed, keeping multi-line replies to one
        // line of transcript.
        dart.send(parts[0], (push ? codec : DART_CAMERAX).encodeMessage(message), reply -> System.out.println("<- " + String.valueOf(codec.decodeMessage(reply)).split("\n")[0]));
        shadowOf(Looper.getMainLooper()).idle();
        // Pigeon constructor calls pass the new instance's identifier first. When the first
        // argument is a number, the instance stored under it, if any, is printed from the matching
        // manager. Push calls are never looked up.
        Object made = push || ((List<?>) message).isEmpty() || !(((List<?>) message).get(0) instanceof Number) ? null
            : (webview ? web.instanceManager : cameraInstances).getInstance(((Number) ((List<?>) message).get(0)).longValue());
        if (made != null) {
          System.out.println("   " + (webview ? "webview" : "camera") + " instance " + ((List<?>) message).get(0) + ": " + made);
        }
        // A new permission request is answered with whatever checkSelfPermission returns now, i.e.
        // the states set by earlier grant and deny items. The result is then passed to the
        // activity as the system would.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null && asked != answered) {
          answered = asked;
          int[] results = java.util.Arrays.stream(asked.requestedPermissions).mapToInt(activity::checkSelfPermission).toArray();
          System.out.println("   the user answers the request for " + java.util.Arrays.toString(asked.requestedPermissions) + " with the app's permissions");
          activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
          shadowOf(Looper.getMainLooper()).idle();
        }
        continue;
      }
      // The third part is wrapped in brackets and read as element 0, so a bare scalar also parses.
      // Example: "chan m 5" gives Integer 5 and "chan m \"x\"" gives "x". Without a third part the
      // argument is null.
      Object arguments = parts.length > 2 ? toJava(new JSONArray("[" + parts[2] + "]").get(0)) : null;
      System.out.printf("-> %s %s %s%n", parts[0], parts[1], arguments);
      // A trailing & strips the mark from the method name and counts the call as pending. The
      // reply callback decrements the count, which the final loop waits on.
      if (parts[1].endsWith("&")) {
        String method = parts[1].substring(0, parts[1].length() - 1);
        pending.incrementAndGet();
        dart.send(parts[0], StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
          try {
            System.out.println("<- " + method + " success " + StandardMethodCodec.INSTANCE.decodeEnvelope(reply));
          } catch (FlutterException e) {
            System.out.printf("<- %s error %s \"%s\" %s%n", method, e.code, e.getMessage(), e.details);
          }
          pending.decrementAndGet();
        });
        shadowOf(Looper.getMainLooper()).idle();
        continue;
      }
      // The counts taken before the call bound the players and log entries that the loops below
      // print, so only this call's are shown.
      int playersBefore = players.size();
      int logsBefore = ShadowLog.getLogs().size();
      try {
        Object reply = DartSide.invoke(dart, parts[0], parts[1], arguments);
        // DartSide.NOT_IMPLEMENTED is compared by identity to tell a not-implemented reply from a
        // success whose value is null.
        System.out.println(reply == DartSide.NOT_IMPLEMENTED ? "<- not implemented"
            : "<- success " + (reply instanceof byte[] ? describe((byte[]) reply) : reply));
        if (reply instanceof byte[]) {
          android.graphics.Bitmap image = android.graphics.BitmapFactory.decodeByteArray((byte[]) reply, 0, ((byte[]) reply).length);
          System.out.println("   image " + image.getWidth() + "x" + image.getHeight());
        }
        // A string reply that names an existing file also prints that file's length and first
        // bytes.
        if (reply instanceof String && new File((String) reply).isFile()) {
          System.out.println("   file " + reply + ": " + describe(java.nio.file.Files.readAllBytes(new File((String) reply).toPath())));
        }
      } catch (FlutterException e) {
        System.out.printf("<- error %s \"%s\" %s%n", e.code, e.getMessage(), e.details);
      }
      shadowOf(Looper.getMainLooper()).idle();
      // Prints and consumes every activity the call started, so each is reported under the call
      // that caused it.
      for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
        System.out.println("   started activity: " + started.getAction() + (started.getData() == null ? "" : " " + started.getData()));
      }
      // Only log entries tagged AppMetrica or Tracer are printed; other tags are skipped.
      for (ShadowLog.LogItem logged : ShadowLog.getLogs().subList(logsBefore, ShadowLog.getLogs().size())) {
        if (logged.tag.equals("AppMetrica") || logged.tag.equals("Tracer")) {
          System.out.println("   " + logged.tag + ": " + logged.msg);
        }
      }
      for (ShadowMediaPlayer player : players.subList(playersBefore, players.size())) {
        System.out.println("   media player: " + player.getState());
      }
      // On the payment sounds channel, a call that created no player is reported explicitly, since
      // the player loop above prints nothing in that case.
      if (parts[0].equals("app.norderia/payment_sounds") && players.size() == playersBefore) {
        System.out.println("   no media player");
      }
    }
    // Waits at most 600 rounds of 50 ms, about 30 s, for replies to calls sent with &. Whatever is
    // still pending after that is not printed.
    for (int i = 0; pending.get() > 0 && i < 600; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    contacts.shutdown();
    blocked.shutdown();
  }

  // A pigeon channel starting with this prefix is encoded and decoded with the push API's codec.
  private static final String PUSH_API = "dev.flutter.pigeon.flutter_rustore_push.RuStorePush.";
  // A pigeon channel starting with this prefix uses the webview registrar's codec, and also serves
  // as the prefix of the Dart-side webview callback handlers.
  private static final String WEBVIEW = "dev.flutter.pigeon.webview_flutter_android.";

  /** A value the webview plugin sends to Dart: an instance as its identifier, a request's method and URL, a response's status. */
  static String describeWeb(io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar web, Object value) {
    // Null, strings, numbers and booleans print as their plain value. Any other value prints as
    // "#" plus its identifier in the webview instance manager, followed by a short description for
    // the request, response, error, SSL error, client certificate request and Message types, or
    // else its class name.
    if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
      return String.valueOf(value);
    }
    return "#" + web.instanceManager.identifierOf(value) + " " + (value instanceof WebResourceRequest
        ? "request " + ((WebResourceRequest) value).getMethod() + " " + ((WebResourceRequest) value).getUrl()
            + (((WebResourceRequest) value).hasGesture() ? " (gesture)" : "")
        : value instanceof WebResourceResponse ? "response " + ((WebResourceResponse) value).getStatusCode() + " "
            + ((WebResourceResponse) value).getReasonPhrase()
        : value instanceof android.webkit.WebResourceError ? "error " + ((android.webkit.WebResourceError) value).getErrorCode() + " "
            + ((android.webkit.WebResourceError) value).getDescription()
        : value instanceof android.net.http.SslError ? "SslError primary " + ((android.net.http.SslError) value).getPrimaryError() + " on "
            + ((android.net.http.SslError) value).getUrl() + ", certificate of " + ((android.net.http.SslError) value).getCertificate().getIssuedTo().getDName()
        : value instanceof android.webkit.ClientCertRequest ? "client certificate request from " + ((android.webkit.ClientCertRequest) value).getHost()
            + ":" + ((android.webkit.ClientCertRequest) value).getPort() + " for " + String.join(",", ((android.webkit.ClientCertRequest) value).getKeyTypes())
            + " issued by " + java.util.Arrays.toString(((android.webkit.ClientCertRequest) value).getPrincipals())
        : value instanceof android.os.Message ? "Message what=" + ((android.os.Message) value).what : value.getClass().getSimpleName());
  }

  /** Dart's side of the camera plugin's codec: {"ref":N} is written as instance N. */
  private static final StandardMessageCodec DART_CAMERAX = new StandardMessageCodec() {
    // Writes the byte 128 and then the identifier as a long through the standard codec. Other
    // values are written by the standard codec, which writes each element of a list or map through
    // writeValue again, so a ref nested in the argument list is converted too.
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      if (value instanceof Map && ((Map<?, ?>) value).containsKey("ref")) {
        stream.write(128);
        super.writeValue(stream, ((Number) ((Map<?, ?>) value).get("ref")).longValue());
      } else {
        super.writeValue(stream, value);
      }
    }
  };
  // Prefix of the Dart-side handlers for the push plugin's newToken, messageReceived and
  // messageOpenedApp callbacks.
  private static final String PUSH_CALLBACKS = "dev.flutter.pigeon.flutter_rustore_push.RuStorePushCallbacks.";

  /** A WAV file's length from its header's byte rate, or otherwise when the source is none. */
  static int wavDurationMs(DataSource source, int otherwise) {
    // The file path is read by reflection from DataSource's private dataSource field. The
    // canonical WAV header is 44 bytes, with the little-endian byte rate at offset 28. Example:
    // 88,244 bytes at 44,100 bytes per second gives (88244 - 44) * 1000 / 44100 = 2000 ms. A file
    // that is not RIFF, is shorter than 44 bytes or is missing, or a zero byte rate, all give
    // otherwise.
    try {
      Field path = DataSource.class.getDeclaredField("dataSource");
      path.setAccessible(true);
      try (RandomAccessFile file = new RandomAccessFile((String) path.get(source), "r")) {
        byte[] header = new byte[44];
        file.readFully(header);
        ByteBuffer fields = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        return new String(header, 0, 4, "US-ASCII").equals("RIFF")
            ? (int) ((file.length() - 44) * 1000 / fields.getInt(28)) : otherwise;
      }
    } catch (Exception e) {
      return otherwise;
    }
  }

  /** The services that Android runs for the app, by class name. */
  private static final Map<String, org.robolectric.android.controller.ServiceController<android.app.Service>> services = new HashMap<>();

  /**
   * Android starts the services that listening asked for (one in the foreground shows its
   * notification) and destroys those that it stopped.
   */
  @SuppressWarnings("unchecked")
  static void startServices(Application app) throws Exception {
    // Every started service is created and given startCommand with flags 0 and start id 1, then
    // kept by class name so a later stop can destroy it. The foreground notification's channel
    // must exist, since its importance is read from it.
    for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
      services.put(started.getComponent().getClassName(), Robolectric.buildService((Class<android.app.Service>) Class.forName(
          started.getComponent().getClassName()), started).create().startCommand(0, 1));
      android.app.Service service = services.get(started.getComponent().getClassName()).get();
      android.app.Notification shown = shadowOf(service).getLastForegroundNotification();
      System.out.println("   service " + service.getClass().getSimpleName() + " started" + (shown == null ? "" : String.format(
          " in the foreground: notification %d on %s (importance %d) \"%s\" \"%s\"", shadowOf(service).getLastForegroundNotificationId(),
          shown.getChannelId(), app.getSystemService(NotificationManager.class).getNotificationChannel(shown.getChannelId()).getImportance(),
          shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE), shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT))));
    }
    // Only services recorded in the map are destroyed; a stop for any other class is ignored.
    for (Intent stopped; (stopped = shadowOf(app).getNextStoppedService()) != null; ) {
      org.robolectric.android.controller.ServiceController<android.app.Service> running = services.remove(stopped.getComponent().getClassName());
      if (running != null) {
        running.destroy();
        System.out.println("   service " + running.get().getClass().getSimpleName() + " stopped, notifications shown: "
            + app.getSystemService(NotificationManager.class).getActiveNotifications().length);
      }
    }
  }

  // The duration key is stored as a long, as MediaFormat reads durationUs. Any other number is
  // stored as an int, so 29.97 becomes 29, and every other value is stored as its string form.
  static MediaFormat format(JSONObject keys) throws Exception {
    MediaFormat format = new MediaFormat();
    for (Iterator<String> names = keys.keys(); names.hasNext(); ) {
      String name = names.next();
      Object value = keys.get(name);
      if (name.equals(MediaFormat.KEY_DURATION)) {
        format.setLong(name, ((Number) value).longValue());
      } else if (value instanceof Number) {
        format.setInteger(name, ((Number) value).intValue());
      } else {
        format.setString(name, value.toString());
      }
    }
    return format;
  }

  /**
   * A push delivered to the device as the push host would: {"messageId", "data": {...},
   * "notification": {"title", "body", ...}}; then the notifications that it posted.
   */
  static void deliverPush(Application app, JSONObject push) throws Exception {
    // Data values are copied as strings, and the notification fields default to null when absent.
    // Only notifications that are not among the objects active before delivery, compared by
    // identity, are printed, with their title, text and messaging-style lines.
    System.out.println("-> device receives push " + push);
    Map<String, String> data = new HashMap<>();
    JSONObject given = push.optJSONObject("data");
    for (Iterator<String> keys = given == null ? new JSONObject().keys() : given.keys(); keys.hasNext(); ) {
      String key = keys.next();
      data.put(key, given.getString(key));
    }
    JSONObject shown = push.optJSONObject("notification");
    NotificationData notification = shown == null ? null : new NotificationData(shown.optString("title", null),
        shown.optString("body", null), shown.optString("channelId", null),
        shown.has("imageUrl") ? android.net.Uri.parse(shown.getString("imageUrl")) : null, shown.optString("color", null),
        shown.optString("icon", null), shown.optString("clickAction", null), null);
    List<android.app.Notification> before = new ArrayList<>();
    for (StatusBarNotification active : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
      before.add(active.getNotification());
    }
    // Missing fields fall back to null for messageId and collapseKey, 0 for priority and ttl, and
    // "" for from. The returned flag is printed as whether the delivery was acknowledged.
    boolean acknowledged = RuStorePushClient.deliverMessage(app, new RemoteMessage(push.optString("messageId", null),
        push.optInt("priority", 0), push.optInt("ttl", 0), push.optString("from", ""), push.optString("collapseKey", null),
        data, notification));
    System.out.println("   delivery acknowledged: " + acknowledged);
    boolean posted = false;
    for (StatusBarNotification active : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
      if (before.stream().noneMatch(earlier -> earlier == active.getNotification())) {
        posted = true;
        android.app.Notification n = active.getNotification();
        StringBuilder lines = new StringBuilder();
        for (android.app.Notification.MessagingStyle.Message line : android.app.Notification.MessagingStyle.Message
            .getMessagesFromBundleArray(n.extras.getParcelableArray(android.app.Notification.EXTRA_MESSAGES))) {
          lines.append(lines.length() == 0 ? "" : " | ").append(line.getSenderPerson().getName()).append(": ").append(line.getText());
        }
        System.out.printf("   notification %s on %s: \"%s\" \"%s\" [%s]%n", active.getTag(), n.getChannelId(),
            n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE),
            n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT), lines);
      }
    }
    if (!posted) {
      System.out.println("   no notification posted");
    }
  }

  // Booleans become boolean extras and every other value becomes its string form. Example:
  // {"id":5,"deep":true} puts "5" and true.
  static void putExtras(Intent intent, JSONObject extras) throws Exception {
    for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
      String key = keys.next();
      Object value = extras.get(key);
      if (value instanceof Boolean) {
        intent.putExtra(key, (Boolean) value);
      } else {
        intent.putExtra(key, String.valueOf(value));
      }
    }
  }

  /** The length of recorded bytes and their first 12 in hex. */
  static String describe(byte[] bytes) {
    // Example: the three bytes 01 02 ff give "3 bytes 0102ff". With more than 12 bytes, only the
    // first 12 are shown, followed by "...".
    StringBuilder head = new StringBuilder();
    for (int i = 0; i < Math.min(12, bytes.length); i++) {
      head.append(String.format("%02x", bytes[i]));
    }
    return bytes.length + " bytes " + head + (bytes.length > 12 ? "..." : "");
  }

  static String describe(Bundle extras) {
    // A null bundle prints as "{}". Keys print in HashMap order, which need not match insertion
    // order.
    Map<String, Object> values = new HashMap<>();
    for (String key : extras == null ? new java.util.HashSet<String>() : extras.keySet()) {
      values.put(key, extras.get(key));
    }
    return values.toString();
  }

  static Object toJava(Object json) throws Exception {
    // Only an object whose single key is "bytes" is read as a file; adding any other key makes it
    // an ordinary map. Nested objects and arrays are converted recursively, and JSONObject.NULL
    // becomes null. Scalars stay as org.json parsed them, for example Integer, Double, String or
    // Boolean.
    if (json instanceof JSONObject && ((JSONObject) json).length() == 1 && ((JSONObject) json).has("bytes")) {
      // {"bytes":PATH} is the bytes of that file, as Dart's Uint8List.
      return java.nio.file.Files.readAllBytes(new File(((JSONObject) json).getString("bytes")).toPath());
    } else if (json instanceof JSONObject) {
      Map<String, Object> map = new HashMap<>();
      for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, toJava(((JSONObject) json).get(key)));
      }
      return map;
    } else if (json instanceof JSONArray) {
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < ((JSONArray) json).length(); i++) {
        list.add(toJava(((JSONArray) json).get(i)));
      }
      return list;
    }
    return json == JSONObject.NULL ? null : json;
  }
}
