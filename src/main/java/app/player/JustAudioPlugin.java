/*
 * Connects the audio method handler to Flutter. Attach creates a MainMethodCallHandler and a
 * method channel routed to it, then registers an engine lifecycle listener; detach disposes the
 * handler and undoes both registrations.
 */
package app.player;

import android.content.Context;

import io.flutter.plugin.common.MethodChannel;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import io.flutter.plugin.common.BinaryMessenger;

import io.flutter.embedding.engine.FlutterEngine;

public class JustAudioPlugin implements FlutterPlugin {
    public MethodChannel channel;
    public MainMethodCallHandler handler;
    /**
     * Kept so detach can remove the same listener instance that attach added.
     */
    public PluginDisposer disposer;
    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        Context context = binding.getApplicationContext();
        BinaryMessenger messenger = binding.getBinaryMessenger();

        this.handler = new MainMethodCallHandler(
                context, messenger
        );
        this.channel = new MethodChannel(
                messenger,
                "com.example.just_audio.methods"
        );
        this.channel.setMethodCallHandler(this.handler);

        FlutterEngine engine = binding.getFlutterEngine();
        disposer = new PluginDisposer(0, this);
        // Until detach removes it, the engine can release this plugin's handler through
        // PluginDisposer kind 0.
        engine.addEngineLifecycleListener(disposer);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Detach relies on attach having run, since handler and channel are dereferenced without
        // null checks.
        this.handler.dispose();
        this.handler = null;
        this.channel.setMethodCallHandler(null);
        binding.getFlutterEngine().removeEngineLifecycleListener(disposer);
    }
}
