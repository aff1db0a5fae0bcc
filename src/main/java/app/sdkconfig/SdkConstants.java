/*
 * At class load, fixes the logger from whatever config is set then, falling back to a default
 * factory, and wraps the main component factory in a LazyValue.
 */
package app.sdkconfig;

import app.client.VkpnsConfig;

import app.identity.LoggerFactory;

import lazy.LazyValue;

import logging.DefaultLoggerFactory;

public abstract class SdkConstants {
    public static final LoggerFactory logger;
    public static final LazyValue lazyClient;

    static {
        VkpnsConfig config = ConfigModule.config;
        logger = config != null ? config.logger : new DefaultLoggerFactory("VkpnsClientSdk", 1);
        lazyClient = new LazyValue(ComponentFactory.mainComponent);
    }
}
