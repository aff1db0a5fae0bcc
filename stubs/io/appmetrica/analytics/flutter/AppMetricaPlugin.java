// Stand-in for AppMetrica's Flutter plugin (an analytics service is not rebuilt): its method channel
// "appmetrica" and the calls from Dart that reach the build's merged kinds (dispatch.ConfigModule 8-10,
// dispatch.TaskRunner 4 and 5, app.tasks.DispatchTask 11-14), each run on the SDK's reporters, which
// record what they are given.
package io.appmetrica.analytics.flutter;

import android.content.Context;
import dispatch.ConfigModule;
import app.tasks.DispatchTask;
import dispatch.TaskRunner;
import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig;
import io.appmetrica.analytics.impl.Ag;
import io.appmetrica.analytics.impl.I0;
import io.appmetrica.analytics.impl.M9;
import io.appmetrica.analytics.impl.O0;
import io.appmetrica.analytics.impl.Pa;
import io.appmetrica.analytics.impl.e0_2;
import io.appmetrica.analytics.impl.y1;
import io.appmetrica.analytics.plugins.PluginErrorDetails;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.Map;

public final class AppMetricaPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  public final y1 metrica = new y1();
  public final e0_2 libraryAdapter = new e0_2();
  public final O0 errorReporter = new O0();
  public final I0 groupedErrorReporter = new I0();
  public final M9 reporter = new M9();
  private MethodChannel channel;
  private Context context;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {
    context = binding.getApplicationContext();
    channel = new MethodChannel(binding.getBinaryMessenger(), "appmetrica");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    switch (call.method) {
      case "activate":
        new ConfigModule(metrica, context, new AppMetricaConfig(call.argument("apiKey")), 10).run();
        break;
      case "activateLibraryAdapter":
        new ConfigModule(libraryAdapter, context, new AppMetricaLibraryAdapterConfig(), 9).run();
        break;
      case "reportError": {
        PluginErrorDetails details = details(call.argument("details"));
        String identifier = call.argument("identifier");
        if (identifier == null) {
          new ConfigModule(errorReporter, details, call.argument("message"), 8).run();
        } else {
          new TaskRunner(errorReporter, identifier, call.<String>argument("message"), details, 5).run();
        }
        break;
      }
      case "reportErrorWithGroup":
        new TaskRunner(groupedErrorReporter, call.<String>argument("groupId"), call.<String>argument("message"),
            call.<String>argument("stacktrace"), 4).run();
        break;
      case "reportEvent":
        new DispatchTask(11, metrica.session, new Ag(call.argument("name"), call.argument("attributes"))).run();
        break;
      case "sendEventsBuffer":
        new DispatchTask(12, reporter, metrica.session).run();
        break;
      case "reportUnhandledException":
        new DispatchTask(13, errorReporter, details(call.argument("details"))).run();
        break;
      case "setUserProfileID":
        new DispatchTask(14, metrica.session, new Pa(call.argument("id"))).run();
        break;
      default:
        result.notImplemented();
        return;
    }
    result.success(null);
  }

  private static PluginErrorDetails details(Map<String, Object> map) {
    return map == null ? null : new PluginErrorDetails((String) map.get("exceptionClass"), (String) map.get("message"),
        (String) map.get("stacktrace"));
  }
}
