package rh;

import app.norderia.push.ActivityTracker;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Handler of the app.norderia/push_presentation channel. The Dart side tells with
 * setForegroundPresentation(bool) whether it presents pushes itself; while it does and the bound
 * activity is resumed, NotificationHelper posts no system notification.
 */
public final class CallHandler implements MethodChannel.MethodCallHandler {
    public final int kind;
    public final FlutterPlugin.FlutterPluginBinding binding;

    public CallHandler(int kind, FlutterPlugin.FlutterPluginBinding binding) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("setForegroundPresentation".equals(call.method)) {
            ActivityTracker.engineAttached = Boolean.TRUE.equals(call.arguments);
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
