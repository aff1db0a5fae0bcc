package app.coroutines;

import app.coroutine.z_2;

public final class DeviceIdComponents {

    public final DeviceIdProvider provider;
    public final yf.ErrorSink logger;
    public final lf.DeviceIdConfig config;
    public final z_2 scope;

    public DeviceIdComponents(DeviceIdProvider provider, yf.ErrorSink logger, lf.DeviceIdConfig config, bk.d_2 scope) {
        // Each getClass() call throws NullPointerException on a null argument before any field is
        // assigned.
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
