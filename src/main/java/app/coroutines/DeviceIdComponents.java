/*
 * Holds the four collaborators used for device-id work. Each constructor argument is dereferenced
 * with getClass() before any field is set, so a null argument throws NullPointerException.
 */
package app.coroutines;

import kotlinx.coroutines.CoroutineScope;

public final class DeviceIdComponents {

    public final DeviceIdProvider provider;
    /**
     * ActionDispatcher kind 0 reports device-id errors through this sink.
     */
    public final errors.ErrorSink logger;
    public final lf.DeviceIdConfig config;
    public final CoroutineScope scope;

    public DeviceIdComponents(DeviceIdProvider provider, errors.ErrorSink logger, lf.DeviceIdConfig config, CoroutineScope scope) {
        provider.getClass();
        logger.getClass();
        config.getClass();
        scope.getClass();
        this.provider = provider;
        this.logger = logger;
        this.config = config;
        this.scope = scope;
    }
}
