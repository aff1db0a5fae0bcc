/*
 * Drives the WebView plugin's message channels from the Dart end of the engine of an activity that
 * Robolectric builds. send encodes an argument list, posts it to a channel, idles the main looper
 * and returns the decoded reply. hear installs a Dart-side handler that records each incoming call
 * and answers it with a fixed reply list. Each test starts with the registrar's instance manager
 * holding the WebView from start under identifier 1. Each test adds its other objects under their
 * own identifiers before Dart addresses them or a native callback is expected to reach Dart.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import ru.galteria.app.DartSide;
import ru.galteria.app.DartSide.Ref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import ru.galteria.app.DeviceCookieManager;
import ru.galteria.app.MainActivity;
import support.PromptRequest;
import webview.WebViewClientProxy;

/** The webview plugin's pigeon channels and callbacks as the Dart side sees them through MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceCookieManager.class)
public class WebViewBridgeTest {
  /**
   * Prefix for every channel name; send and hear both prepend it, so tests pass only the
   * "Class.method" tail.
   */
  private static final String P = "dev.flutter.pigeon.webview_flutter_android.";

  /**
   * Encodes only outgoing argument lists. Replies and incoming calls are decoded with the
   * registrar's codec, and that decoding is what lets assertions compare decoded arguments
   * directly with client, view or request.
   */
  private static final StandardMessageCodec DART = DartSide.PIGEON;

  /**
   * Messenger on the Dart end of the engine: its send reaches the plugin's handlers, and handlers
   * set on it receive what the plugin sends.
   */
  private BinaryMessenger dart;
  /**
   * Holds the instance manager that maps identifiers to native objects, and the codec used for
   * decoding.
   */
  private bc.ProxyApiRegistrar registrar;
  private WebView view;

  @Before
  public void start() {
    // setup() takes the activity through its lifecycle, so the engine and its plugins exist before
    // the messenger and registrar are read from it.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    dart = activity.getFlutterEngine().getDartExecutor().getDartSide();
    registrar = ((WebViewFlutterPlugin) activity.getFlutterEngine().getPlugins().get(WebViewFlutterPlugin.class)).getRegistrar();
    view = new WebView(activity);
    // Identifier 1 is the view that the cookie test addresses as new Ref(1), and that the callback
    // tests expect to see decoded back as the same object.
    registrar.instanceManager.addInstance(1, view);
  }

  /** Sends the message and answers the reply list: [result] or [code, message, details]. */
  private List<?> send(String channel, Object... args) {
    // The reply arrives inside a callback, so an AtomicReference carries it out of the lambda; the
    // method returns null if no reply was set.
    AtomicReference<List<?>> reply = new AtomicReference<>();
    dart.send(P + channel, DART.encodeMessage(Arrays.asList(args)), bytes -> reply.set((List<?>) registrar.getCodec().decodeMessage(bytes)));
    // Runs the tasks queued on the main looper, so a reply posted there is in place before it is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    return reply.get();
  }

  /** What Dart gets on the channel, answered with the given reply list. */
  private List<List<?>> hear(String channel, List<?> answer) {
    List<List<?>> heard = new ArrayList<>();
    // Replaces any earlier handler on the same channel, so a second hear call for a channel sends
    // later calls to a new list, as the prompt test relies on.
    dart.setMessageHandler(P + channel, (message, reply) -> {
      heard.add((List<?>) registrar.getCodec().decodeMessage(message));
      // The same answer goes back for every call; one element means success, three mean an error
      // with code, message and details.
      reply.reply(registrar.getCodec().encodeMessage(answer));
    });
    return heard;
  }

  @Test
  public void cookiesAreSetReadAndRemoved() {
    // Creates the native cookie manager under identifier 10, which the Ref on the next line then
    // addresses.
    send("CookieManager.instance", 10L);
    Ref cookies = new Ref(10);
    send("CookieManager.setCookie", cookies, "https://a.example/", "session=abc");
    send("CookieManager.setCookie", cookies, "https://b.example/", "lang=ru");
    // Each URL reads back only its own cookie: a.example gives session=abc and not lang=ru.
    assertEquals(List.of("session=abc"), send("CookieManager.getCookies", cookies, "https://a.example/"));
    assertEquals(List.of("lang=ru"), send("CookieManager.getCookies", cookies, "https://b.example/"));
    // The first removeAllCookies answers true because cookies were removed; the second finds the
    // store already empty and answers false.
    assertEquals(List.of(true), send("CookieManager.removeAllCookies", cookies));
    assertEquals(List.of(false), send("CookieManager.removeAllCookies", cookies));
    // Ref(1) is the WebView registered in start, so the flag lands on that view, as the platform
    // CookieManager check then shows.
    send("CookieManager.setAcceptThirdPartyCookies", cookies, new Ref(1), true);
    assertTrue(CookieManager.getInstance().acceptThirdPartyCookies(view));
  }

  @Test
  public void certificateNamesAndUnknownInstances() {
    @SuppressWarnings("deprecation")
    SslCertificate certificate = new SslCertificate("CN=site", "C=RU,CN=Test CA,O=Galteria,OU=Web", (Date) null, null);
    // Only the issued-by name is registered, under identifier 4.
    registrar.instanceManager.addInstance(4, certificate.getIssuedBy());
    assertEquals(List.of("Test CA"), send("SslCertificateDName.getCName", new Ref(4)));
    assertEquals(List.of("Galteria"), send("SslCertificateDName.getOName", new Ref(4)));
    assertEquals(List.of("Web"), send("SslCertificateDName.getUName", new Ref(4)));
    assertEquals("C=RU,CN=Test CA,O=Galteria,OU=Web", send("SslCertificateDName.getDName", new Ref(4)).get(0));
    // An identifier that Dart never created answers an error, not a name.
    assertEquals("NullPointerException", send("SslCertificateDName.getCName", new Ref(99)).get(0));
  }

  @Test
  public void chromeClientTakesItsFlagsAndAsksDartForPrompts() {
    // The default constructor call makes the plugin create a chrome client under identifier 11,
    // which is then read back as a PromptRequest to inspect its flags.
    send("WebChromeClient.pigeon_defaultConstructor", 11L);
    PromptRequest client = (PromptRequest) registrar.instanceManager.getInstance(11);
    // Each of the four events has its own setter channel; all four are set to true and then
    // checked together.
    for (String event : new String[] {"OnShowFileChooser", "OnConsoleMessage", "OnJsAlert", "OnJsConfirm"}) {
      send("WebChromeClient.setSynchronousReturnValueFor" + event, new Ref(11), true);
    }
    assertTrue(client.returnValueForOnShowFileChooser && client.returnValueForOnConsoleMessage
        && client.returnValueForOnJsAlert && client.returnValueForOnJsConfirm);
    List<JsResult> done = new ArrayList<>();
    // The prompt flag is set before either onJsPrompt call, and both calls below are expected to
    // return true.
    send("WebChromeClient.setSynchronousReturnValueForOnJsPrompt", new Ref(11), true);
    // Dart answers the first prompt with a one-element success list holding the text to enter.
    List<List<?>> asked = hear("WebChromeClient.onJsPrompt", List.of("Ann"));
    // The JsPromptResult reports a confirm or cancel to the given receiver; done only collects
    // those reports.
    JsPromptResult answered = new JsPromptResult(done::add);
    assertTrue(client.onJsPrompt(view, "https://a.example/", "Name?", "guest", answered));
    // Dart receives the client, the view, the URL, the message and the default value, in that
    // order.
    assertEquals(Arrays.asList(client, view, "https://a.example/", "Name?", "guest"), asked.get(0));
    // The success value from Dart becomes the prompt's string result.
    assertEquals("Ann", answered.getStringResult());
    // A failed reply cancels the prompt, so the page's script goes on.
    hear("WebChromeClient.onJsPrompt", List.of("channel-error", "no Dart", ""));
    JsPromptResult failed = new JsPromptResult(done::add);
    assertTrue(client.onJsPrompt(view, "https://a.example/", "Name?", "guest", failed));
    assertTrue(shadowOf(failed).wasCancelled());
  }

  @Test
  public void clientCallbacksAndChannelMessagesReachDartOnlyForKnownInstances() {
    // The proxy is not yet in the instance manager, so its first callback must not reach Dart.
    WebViewClientProxy client = new WebViewClientProxy(new WebViewClientProxy.Api(registrar));
    WebResourceRequest request = ReflectionHelpers.createNullProxy(WebResourceRequest.class);
    WebResourceResponse response = new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null);
    // A single null is a success reply with no value.
    List<List<?>> errors = hear("WebViewClient.onReceivedHttpError", Arrays.asList((Object) null));
    client.onReceivedHttpError(view, request, response);
    // Delivers anything the callback posted, so an empty list afterwards means nothing was sent.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(errors.isEmpty());
    // Registering the client under identifier 2 makes the same callback reach Dart.
    registrar.instanceManager.addInstance(2, client);
    client.onReceivedHttpError(view, request, response);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(client, view), errors.get(0).subList(0, 2));
    // Request and response are compared by identity, so Dart got references to these same objects
    // rather than copies of their fields.
    assertTrue(errors.get(0).get(2) == request && errors.get(0).get(3) == response);
    List<List<?>> messages = hear("JavaScriptChannel.postMessage", Arrays.asList((Object) null));
    // The channel is registered under 3 before it posts, so its message reaches Dart with the
    // channel itself as the first argument.
    ui.JavaScriptChannel channel = new ui.JavaScriptChannel("Bridge", new ui.PigeonApiJavaScriptChannel(registrar));
    registrar.instanceManager.addInstance(3, channel);
    channel.postMessage("hello");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(channel, "hello"), messages.get(0));
    // Identifier 5 was never added, so the lookup gives null.
    assertNull(registrar.instanceManager.getInstance(5));
  }

  @Test
  public void clientCallbacksSendTheirArgumentsToDart() {
    WebViewClientProxy client = new WebViewClientProxy(new WebViewClientProxy.Api(registrar));
    WebResourceRequest request = ReflectionHelpers.createNullProxy(WebResourceRequest.class);
    List<List<?>> loading = hear("WebViewClient.requestLoading", Arrays.asList((Object) null));
    // An unregistered client asks Dart nothing.
    client.shouldOverrideUrlLoading(view, request);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(loading.isEmpty());
    registrar.instanceManager.addInstance(2, client);
    // Two distinct Message objects, so the assertion can tell their order apart.
    Message dontResend = new Message();
    Message resend = new Message();
    SslErrorHandler handler = new SslErrorHandler();
    SslError sslError = new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://a.example/");
    // This error supplies only a code and a description; the callback forwards the object itself
    // to Dart.
    WebResourceError error = new WebResourceError() {
      @Override public int getErrorCode() { return android.webkit.WebViewClient.ERROR_CONNECT; }
      @Override public CharSequence getDescription() { return "Connection refused"; }
    };
    // Stub request whose proceed, ignore and cancel do nothing, so forwarding it has no side
    // effects.
    ClientCertRequest certificateRequest = new ClientCertRequest() {
      @Override public String[] getKeyTypes() { return new String[] {"RSA"}; }
      @Override public java.security.Principal[] getPrincipals() { return null; }
      @Override public String getHost() { return "a.example"; }
      @Override public int getPort() { return 443; }
      @Override public void proceed(java.security.PrivateKey key, java.security.cert.X509Certificate[] chain) {}
      @Override public void ignore() {}
      @Override public void cancel() {}
    };
    List<List<?>> resubmissions = hear("WebViewClient.onFormResubmission", Arrays.asList((Object) null));
    List<List<?>> sslErrors = hear("WebViewClient.onReceivedSslError", Arrays.asList((Object) null));
    List<List<?>> requestErrors = hear("WebViewClient.onReceivedRequestError", Arrays.asList((Object) null));
    List<List<?>> certificateRequests = hear("WebViewClient.onReceivedClientCertRequest", Arrays.asList((Object) null));
    // All five callbacks fire before one looper idle, and each channel's list collects only its
    // own call.
    client.onFormResubmission(view, dontResend, resend);
    client.onReceivedSslError(view, handler, sslError);
    client.onReceivedError(view, request, error);
    client.onReceivedClientCertRequest(view, certificateRequest);
    client.shouldOverrideUrlLoading(view, request);
    shadowOf(Looper.getMainLooper()).idle();
    // Each call carries the client and the view first, then that callback's own arguments in their
    // order.
    assertEquals(List.of(client, view, dontResend, resend), resubmissions.get(0));
    assertEquals(List.of(client, view, handler, sslError), sslErrors.get(0));
    assertEquals(List.of(client, view, request, error), requestErrors.get(0));
    assertEquals(List.of(client, view, certificateRequest), certificateRequests.get(0));
    assertEquals(List.of(client, view, request), loading.get(0));
  }
}
