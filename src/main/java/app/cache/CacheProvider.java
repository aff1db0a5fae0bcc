/*
 * Holds the settings for one JsonStore, builds it on the first getInstance call and hands back
 * that same store on every later call.
 */
package app.cache;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

public final class CacheProvider {

    public final String name;
    public final CoroutineScope scope;
    public final JsonParser parser;
    /**
     * volatile lets a thread that reads a non-null instance outside the lock see the fully built
     * store.
     */
    public volatile JsonStore instance;
    public final transforms.Transformer options;
    public final errors.ErrorSink handler;
    public final boolean debug;

    public CacheProvider(String storeName, JsonParser parser, transforms.Transformer options, errors.ErrorSink handler, boolean debug, CoroutineScope scope) {
        this.name = storeName;
        this.scope = scope;
        this.parser = parser;
        this.options = options;
        this.handler = handler;
        this.debug = debug;
    }

    // Lazily creates the store once, guarded by double-checked locking.
    public final Object getInstance(Object obj, kotlin.reflect.KProperty<?> property) {
        Context context = (Context) obj;

        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    String storeName = name;
                    JsonParser storeParser = parser;
                    transforms.Transformer config = options;
                    errors.ErrorSink errorHandler = handler;
                    CoroutineScope storeScope = scope;

                    // Only the Context passed on the first, winning call is used; later calls
                    // ignore their obj argument.
                    JsonStore database = new JsonStore(context, storeName, storeParser, config, errorHandler, debug, storeScope);
                    this.instance = database;
                }
            }
        }
        // Re-reads the field rather than keeping a local, so every caller receives the one stored
        // object.
        Object value = instance;

        return value;
    }
}
