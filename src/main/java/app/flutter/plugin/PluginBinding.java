package app.flutter.plugin;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.n_2;

import lifecycle.LifecycleHandle;
import messaging.BinaryMessenger;

/**
 * Holds what a plugin receives on attach and detach. Every field is final and set once, with no
 * null checks.
 */
public final class PluginBinding {

    public final Context context;

    public final FlutterEngine flutterEngine;

    public final BinaryMessenger binaryMessenger;

    public final n_2 textureRegistry;

    public final io.flutter.plugin.platform.n_2 platformViewRegistry;

    public final LifecycleHandle lifecycle;

    public PluginBinding(
            Context context,
            FlutterEngine flutterEngine,
            BinaryMessenger binaryMessenger,
            n_2 textureRegistry,
            io.flutter.plugin.platform.n_2 platformViewRegistry,
            LifecycleHandle handle) {
        this.context = context;
        this.flutterEngine = flutterEngine;
        this.binaryMessenger = binaryMessenger;
        this.textureRegistry = textureRegistry;
        this.platformViewRegistry = platformViewRegistry;
        // The handle parameter is stored as lifecycle.
        this.lifecycle = handle;
    }
}
