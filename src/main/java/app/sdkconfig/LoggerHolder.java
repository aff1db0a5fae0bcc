/*
 * Picks the SDK logger once at class load: the config's logger if ConfigModule already has a
 * config, else a default factory, kept from then on.
 */
package app.sdkconfig;

import app.client.VkpnsConfig;

import app.identity.LoggerFactory;

import logging.DefaultLoggerFactory;

public abstract class LoggerHolder {
    public static final LoggerFactory logger;

    static {
        VkpnsConfig config = ConfigModule.config;
        logger = config != null ? config.logger : new DefaultLoggerFactory("VkpnsClientSdk", 1);
    }
}
