package app.player;

import android.util.SparseArray;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.q_2;
import io.flutter.plugin.platform.r;

import java.util.HashSet;

public final class PluginDisposer implements wh.a_2 {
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
    public final void a() {
        int i = this.kind;
    }

    @Override
    public final void b() {

        int kind = this.kind;
        Object owner = this.owner;

        // Kind 0 releases a JustAudioPlugin's handler. Any other kind treats the owner as a
        // FlutterEngine.
        switch (kind) {


            case 0:
                ((JustAudioPlugin) owner).handler.u();
                return;

            default:
                FlutterEngine flutterEngine = (FlutterEngine) owner;

                HashSet<wh.a_2> listeners = (HashSet<wh.a_2>) flutterEngine.v;

                // Every registered listener's b() runs before any views are released.
                for (wh.a_2 listener : listeners) {
                    listener.b();
                }

                r views = flutterEngine.s;

                SparseArray textures = views.l;
                // The loop ends only if each s(key) call removes that entry. The key is read again
                // from index 0 because the array shrinks.
                while (textures.size() > 0) {
                    int key = textures.keyAt(0);
                    views.w.s(key);
                }


                q_2 secondaryViews = flutterEngine.t;

                SparseArray secondaryEntries = secondaryViews.i;
                while (secondaryEntries.size() > 0) {

                    int key = secondaryEntries.keyAt(0);
                    secondaryViews.q.s(key);
                }


                flutterEngine.k.d = null;
        }
    }
}
