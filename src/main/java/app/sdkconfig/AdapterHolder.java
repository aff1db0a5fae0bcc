/*
 * Holds a logger and a lazily built ScopeHolder, both set up at class load from whatever config
 * ConfigModule has at that moment.
 */
package app.sdkconfig;

import app.client.VkpnsConfig;

import app.identity.LoggerFactory;

import app.repository.flow.ScopeHolder;

import lazy.LazyValue;

import logging.DefaultLoggerFactory;


public abstract class AdapterHolder {
    public static final LoggerFactory logger;
    public static final LazyValue lazyAdapter;

    static {
        VkpnsConfig relaxedConfig = ConfigModule.config;
        // Chosen once when the class loads: the configured logger if a config is already set, else
        // a default factory; a config set later does not change it.
        logger = relaxedConfig != null ? relaxedConfig.logger : new DefaultLoggerFactory("VkpnsClientSdk", 1);
        new LazyValue(ComponentFactory.mediaCache);
        lazyAdapter = new LazyValue(ComponentFactory.defaultMediaCache);
    }

    /**
     * With no config it calls Logger.error and returns null without touching the lazy; otherwise
     * returns lazyAdapter's value.
     */
    public static ScopeHolder getAdapter() {
        if (ConfigModule.config == null) {
            Logger.error("ConfigModule.init() must be called before accessing its members");
            return null;
        }
        return (ScopeHolder) lazyAdapter.getValue();
    }
}
