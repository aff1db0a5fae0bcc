// Stand-in for the printing plugin (its plugin class and method handler, not in the repo): the
// method channel "net.nfet.printing". rasterPdf renders a PDF's pages for Dart on a thread
// (dispatch.TaskRunner kind 2), printPdf hands a document to the device's print manager and polls
// the print job until it completes, fails or is cancelled (app.dispatch.TaskRunnable kinds 20/21);
// each job reports to Dart under the number Dart gave it.
package net.nfet.flutter.printing;

import android.app.Activity;
import android.content.Context;
import app.printing.PrintJobTracker;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;

public final class PrintingPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
  private MethodChannel channel;
  private Context context;
  private Activity activity;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {
    context = binding.getApplicationContext();
    channel = new MethodChannel(binding.getBinaryMessenger(), "net.nfet.printing");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    activity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    activity = null;
  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    activity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivity() {
    activity = null;
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    switch (call.method) {
      case "rasterPdf":
        new PrintJobTracker(context, this, call.<Integer>argument("job"))
            .rasterPdf(call.argument("doc"), call.argument("pages"), call.argument("scale"));
        result.success(1);
        break;
      case "printPdf":
        // The system's print dialog runs over an activity.
        new PrintJobTracker(activity, this, call.<Integer>argument("job")).printPdf(call.argument("name"), call.argument("doc"));
        result.success(1);
        break;
      default:
        result.notImplemented();
    }
  }

  public void onPageRasterized(PrintJobTracker job, byte[] image, int width, int height) {
    Map<String, Object> page = new HashMap<>();
    page.put("image", image);
    page.put("width", width);
    page.put("height", height);
    page.put("job", job.index);
    channel.invokeMethod("onPageRasterized", page);
  }

  public void onPageRasterEnd(PrintJobTracker job, String error) {
    Map<String, Object> end = new HashMap<>();
    end.put("job", job.index);
    end.put("error", error);
    channel.invokeMethod("onPageRasterEnd", end);
  }

  /** The print job's end: whether it printed, and why not. */
  public void onPrintResult(PrintJobTracker job, boolean completed, String error) {
    Map<String, Object> end = new HashMap<>();
    end.put("completed", completed);
    end.put("error", error);
    end.put("job", job.index);
    channel.invokeMethod("onCompleted", end);
  }
}
