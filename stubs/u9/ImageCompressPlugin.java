// Stand-in for flutter_image_compress's plugin class ImageCompressPlugin (no
// registry serves it): its method channel "flutter_image_compress", whose showLog sets the log flag that
// the code reads and whose compressWithList hands the call to the list handler (v9.CompressListHandler), which
// compresses on the plugin's threads (app.dispatch3.DispatchRunnable kind 19).
package u9;

import android.content.Context;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class ImageCompressPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  public static boolean showLog;
  private MethodChannel channel;
  private Context context;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {
    context = binding.getApplicationContext();
    channel = new MethodChannel(binding.getBinaryMessenger(), "flutter_image_compress");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    switch (call.method) {
      case "showLog":
        showLog = Boolean.TRUE.equals(call.arguments);
        result.success(null);
        break;
      case "compressWithList":
        new v9.CompressListHandler(call, result).handle(context);
        break;
      default:
        result.notImplemented();
    }
  }
}
