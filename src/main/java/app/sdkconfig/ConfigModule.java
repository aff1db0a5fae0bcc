/*
 * Holds the SDK's single config in a volatile static field and offers two accessors that differ
 * only in how they treat an unset config.
 */
package app.sdkconfig;

import app.client.VkpnsConfig;


public final class ConfigModule {
    public static final ConfigModule INSTANCE = new ConfigModule();
    public static volatile VkpnsConfig config;

    /**
     * Soft accessor: on an unset config it calls Logger.error and returns null, so callers must
     * check for null.
     */
    public static VkpnsConfig getConfig() {
        VkpnsConfig vkpnsConfig = config;
        if (vkpnsConfig != null) {
            return vkpnsConfig;
        }
        Logger.error("ConfigModule.init() must be called before accessing its members");
        return null;
    }

    /**
     * The config, or IllegalStateException when it has not been set.
     */
    public static VkpnsConfig requireConfig() {
        VkpnsConfig vkpnsConfig = config;
        if (vkpnsConfig == null) {
            throw new IllegalStateException("ConfigModule.init() must be called before accessing its members");
        }
        return vkpnsConfig;
    }
}
