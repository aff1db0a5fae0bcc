// Stand-in for flutter_image_compress's CompressListHandler (kind 19) (no registry serves it): only the members that app.dispatch3.DispatchRunnable and the plugin (u9.ImageCompressPlugin) use.
package v9;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CompressListHandler {
  private static final ExecutorService threads = Executors.newFixedThreadPool(8);
  public final MethodCall call;
  private final MethodChannel.Result result;

  public CompressListHandler(MethodCall call, MethodChannel.Result result) {
    this.call = call;
    this.result = result;
  }

  /** Compresses on the plugin's threads (DispatchRunnable kind 19). */
  public void handle(Context context) {
    threads.execute(new app.dispatch3.DispatchRunnable(19, this, context));
  }

  /** Replies on the main thread with the compressed bytes, or null. */
  public void reply(byte[] bytes) {
    new Handler(Looper.getMainLooper()).post(() -> result.success(bytes));
  }
}
