/*
 * Lazily builds one shared DeviceIdProvider and returns that same instance on every later call.
 * The provider uses a file-backed store named device_id.txt, a context source, a UUID generator
 * and the config from the first call.
 */
package app.coroutines;

import android.content.Context;

public final class DeviceIdProviderHolder {
    public static final DeviceIdProviderHolder INSTANCE = new DeviceIdProviderHolder();

    /**
     * Declared volatile so that a thread seeing a non-null value on the unlocked read also sees a
     * fully built provider.
     */
    public static volatile DeviceIdProvider instance;

    public final DeviceIdProvider getProvider(Context context, lf.DeviceIdConfig config) {
        // config is null-checked on every call, but once the instance exists it is not used.
        config.getClass();
        DeviceIdProvider current = instance;
        if (current == null) {
            // Double-checked lazy creation of the shared provider.
            synchronized (this) {
                // Reading the field again under the lock means two threads that both saw null
                // create only one provider.
                DeviceIdProvider created = instance;
                if (created == null) {
                    created = new DeviceIdProvider(
                            new a2.GuardedStore(28, new b7.i_2(context, "device_id.txt")),
                            new a9.ContextSource(context, 1, false),
                            new r8.UuidGenerator(4),
                            config
                    );
                    instance = created;
                }
                current = instance;
                if (current == null) {
                    throw new IllegalStateException("DeviceIdProvider was not initialized!");
                }
            }
        }
        return current;
    }
}
