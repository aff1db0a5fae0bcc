/*
 * Supplies camera configuration pieces: a new DefaultConfigHolder and a ValueFormat on each call,
 * and the process-wide DisplayInfoCache, which it creates once and keeps in
 * DisplayInfoCache.instance.
 */
package app.camera;

import android.content.Context;

import app.dispatch3.ConfigHolder;
import app.dispatch3.ConfigSource;
import app.dispatch3.ValueFormat;

import java.util.Objects;

import util.AppContexts;

public final class CameraConfigProvider implements ConfigSource {
    @Override // app.dispatch3.ConfigSource
    public ConfigHolder createConfigHolder() {
        return new DefaultConfigHolder();
    }

    @Override // app.dispatch3.ConfigSource
    public ValueFormat getConfigStore() {
        return ValueFormat.create();
    }

    public DisplayInfoCache getDisplayInfo(Context context) {
        context.getClass();
        // Double-checked creation: the unlocked read of the volatile instance skips the lock once
        // it is set, and the second read under the lock keeps two racing threads from each
        // building a cache.
        DisplayInfoCache displayInfoCache = DisplayInfoCache.instance;
        if (displayInfoCache == null) {
            synchronized (this) {
                displayInfoCache = DisplayInfoCache.instance;
                if (displayInfoCache == null) {
                    // Built on the application context because the instance is held in a static
                    // field for the life of the process, beyond any one caller's context.
                    Context appContext = Objects.requireNonNull(AppContexts.applicationOf(context));
                    DisplayInfoCache displayInfoCache2 = new DisplayInfoCache(appContext);
                    DisplayInfoCache.instance = displayInfoCache2;
                    displayInfoCache = displayInfoCache2;
                }
            }
        }
        return displayInfoCache;
    }
}
