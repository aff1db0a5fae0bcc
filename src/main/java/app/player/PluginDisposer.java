/*
 * Reacts to Flutter engine restarts in one of two ways, chosen by kind. With kind 0 the owner is a
 * JustAudioPlugin whose method handler is disposed; with any other kind the owner is a
 * FlutterEngine whose restart cleanup is run. Nothing is done when the engine is about to be
 * destroyed.
 */
package app.player;

import android.util.SparseArray;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformViewsController2;
import io.flutter.plugin.platform.PlatformViewsController;

import java.util.HashSet;

public final class PluginDisposer implements FlutterEngine.EngineLifecycleListener {
    public final int kind;
    public final Object owner;

    public PluginDisposer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void releaseTextures() {
    }

    private final void releaseViews() {
    }

    @Override
    public final void onEngineWillDestroy() {
        int i = this.kind;
    }

    @Override
    public final void onPreEngineRestart() {

        int kind = this.kind;
        Object owner = this.owner;

        switch (kind) {


            case 0:
                ((JustAudioPlugin) owner).handler.dispose();
                return;

            default:
                FlutterEngine flutterEngine = (FlutterEngine) owner;

                HashSet<FlutterEngine.EngineLifecycleListener> listeners = (HashSet<FlutterEngine.EngineLifecycleListener>) flutterEngine.engineLifecycleListeners;

                // Every listener the engine holds is told first, including any kind 0 disposer the
                // plugin registered.
                for (FlutterEngine.EngineLifecycleListener listener : listeners) {
                    listener.onPreEngineRestart();
                }

                PlatformViewsController views = flutterEngine.platformViewsController;

                SparseArray textures = views.platformViews;
                // The loop always takes the first remaining key, so it ends only when dispose
                // removes that view from platformViews; the same holds for the second controller
                // below.
                while (textures.size() > 0) {
                    int key = textures.keyAt(0);
                    views.channelHandler.dispose(key);
                }


                PlatformViewsController2 secondaryViews = flutterEngine.platformViewsController2;

                SparseArray secondaryEntries = secondaryViews.platformViews;
                while (secondaryEntries.size() > 0) {

                    int key = secondaryEntries.keyAt(0);
                    secondaryViews.channelHandler.dispose(key);
                }


                // Restoration data is dropped last, after all views are gone.
                flutterEngine.restorationChannel.restorationData = null;
        }
    }
}
