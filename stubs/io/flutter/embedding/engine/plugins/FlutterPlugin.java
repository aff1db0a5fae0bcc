// Stand-in for the Flutter embedding's io.flutter.embedding.engine.plugins.FlutterPlugin and its
// binding (the repo's readable copies were app.flutter.plugin.PluginLifecycleListener and PluginBinding).
package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {

    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /**
     * Holds just three values, in public fields; the library's binding keeps its fields private
     * and also gives texture, platform-view and asset access.
     */
    final class FlutterPluginBinding {

        public final Context context;

        public final FlutterEngine flutterEngine;

        public final BinaryMessenger binaryMessenger;

        public FlutterPluginBinding(
                Context context,
                FlutterEngine flutterEngine,
                BinaryMessenger binaryMessenger) {
            this.context = context;
            this.flutterEngine = flutterEngine;
            this.binaryMessenger = binaryMessenger;
        }

        public Context getApplicationContext() {
            return context;
        }

        public FlutterEngine getFlutterEngine() {
            return flutterEngine;
        }

        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }
    }
}
