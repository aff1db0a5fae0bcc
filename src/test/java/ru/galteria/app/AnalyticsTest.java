/*
 * Calls the AppMetrica plugin's method channel from a launched MainActivity and checks what
 * reaches the plugin's config, session and reporters, whose recorded calls are read from public
 * fields. Errors are recorded as [identifier, message, details] lists, and grouped errors as
 * [group, message, stacktrace]. Events wait in the session's pending list until sendEventsBuffer
 * passes them to the reporter. The last test installs a push SDK config, drives the SDK's crash
 * reporter by reflection and waits for the report it hands to OK Tracer, restoring the old config
 * afterwards.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.sdk.SdkComponent;
import app.sdkconfig.ComponentFactory;
import app.sdkconfig.ConfigModule;
import io.appmetrica.analytics.flutter.AppMetricaPlugin;
import io.appmetrica.analytics.plugins.PluginErrorDetails;
import io.flutter.plugin.common.BinaryMessenger;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.ok.tracer.lite.crash.report.TracerCrashReportLite;

/** The AppMetrica plugin's channel, through the merged kinds to the SDK's reporters; OK Tracer's crash reports. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
  private static final String CHANNEL = "appmetrica";

  @Test
  public void dartActivatesAndReportsErrors() throws Exception {
    MainActivity activity = DartSide.launch();
    BinaryMessenger dart = DartSide.of(activity);
    AppMetricaPlugin plugin = (AppMetricaPlugin) activity.getFlutterEngine().getPlugins().get(AppMetricaPlugin.class);

    // The apiKey from the activate map ends up on the plugin's config.
    DartSide.invoke(dart, CHANNEL, "activate", Map.of("apiKey", "k-123"));
    assertEquals("k-123", plugin.metrica.config.apiKey);
    DartSide.invoke(dart, CHANNEL, "reportError", Map.of("message", "boom",
        "details", Map.of("exceptionClass", "StateError", "message", "bad state", "stacktrace", "#0 main")));
    // Each report is recorded as [identifier, message, details]: the first call gave no identifier
    // and this one gives no details, so those slots are null.
    DartSide.invoke(dart, CHANNEL, "reportError", Map.of("identifier", "e1", "message", "boom2"));
    DartSide.invoke(dart, CHANNEL, "reportErrorWithGroup", Map.of("groupId", "g", "message", "m", "stacktrace", "s"));

    List<Object> first = plugin.errorReporter.reports.get(0);
    assertEquals(Arrays.asList(null, "boom"), first.subList(0, 2));
    PluginErrorDetails details = (PluginErrorDetails) first.get(2);
    // The details map's three fields are copied onto PluginErrorDetails.
    assertEquals("StateError bad state #0 main", details.exceptionClass + " " + details.message + " " + details.stacktrace);
    assertEquals(Arrays.asList("e1", "boom2", null), plugin.errorReporter.reports.get(1));
    assertEquals(List.of(List.of("g", "m", "s")), plugin.groupedErrorReporter.reports);
    // A method the channel does not know answers notImplemented rather than an error.
    assertSame(DartSide.NOT_IMPLEMENTED, DartSide.invoke(dart, CHANNEL, "nope", null));
  }

  @Test
  public void dartReportsEventsAndSendsThem() throws Exception {
    MainActivity activity = DartSide.launch();
    BinaryMessenger dart = DartSide.of(activity);
    AppMetricaPlugin plugin = (AppMetricaPlugin) activity.getFlutterEngine().getPlugins().get(AppMetricaPlugin.class);

    DartSide.invoke(dart, CHANNEL, "activate", Map.of("apiKey", "k-123"));
    DartSide.invoke(dart, CHANNEL, "reportEvent", Map.of("name", "opened", "attributes", Map.of("screen", "chats")));
    DartSide.invoke(dart, CHANNEL, "reportEvent", Map.of("name", "closed"));
    DartSide.invoke(dart, CHANNEL, "setUserProfileID", Map.of("id", "u42"));
    // Each pending event shows as its name, followed by its attributes when it has any.
    assertEquals("[opened {screen=chats}, closed]", plugin.metrica.session.pending.toString());
    DartSide.invoke(dart, CHANNEL, "sendEventsBuffer", null);
    // sendEventsBuffer passes the pending events to the reporter and empties the list, while the
    // profile id set earlier stays on the session.
    assertEquals("[opened {screen=chats}, closed] [] u42", plugin.reporter.sent + " " + plugin.metrica.session.pending
        + " " + plugin.metrica.session.userProfileId);
    DartSide.invoke(dart, CHANNEL, "reportUnhandledException", Map.of("details", Map.of("exceptionClass", "E", "message", "x")));
    // An unhandled exception is recorded with a null identifier and message, and its details print
    // as class: message.
    assertEquals("[[null, null, E: x]]", plugin.errorReporter.reports.toString());
  }

  @Test
  public void pushSdkCrashReporterReportsANonFatalErrorToTracer() throws Exception {
    // The global config is saved here and restored in finally, so later tests see the config they
    // had.
    app.client.VkpnsConfig before = ConfigModule.config;
    ConfigModule.config = new app.client.VkpnsConfig(RuntimeEnvironment.getApplication(), "p",
        new logging.DefaultLoggerFactory("t", 0), null, null, new app.identity.AppInfo("p", "k"), List.of(), "flutter");
    try {
      // ComponentFactory 13 finds OK Tracer's report method; the SDK's reporter calls it, which runs TaskRunner 7.
      SdkComponent function = (SdkComponent) ((SdkComponent) ComponentFactory.CRASH_REPORTER.invoke()).getParts()[0];
      TracerCrashReportLite tracer = (TracerCrashReportLite) function.getParts()[2];
      RuntimeException crash = new RuntimeException("crash");
      ((Method) function.getParts()[1]).invoke(tracer, crash, "issue");
      // The report arrives asynchronously, so the test polls every 20 ms for up to 3000 tries,
      // about 60 seconds, before asserting.
      for (int i = 0; i < 3000 && tracer.reports.isEmpty(); i++) {
        Thread.sleep(20);
      }
      assertEquals(List.of(Arrays.asList(null, crash, "issue")), tracer.reports);
    } finally {
      ConfigModule.config = before;
    }
  }
}
