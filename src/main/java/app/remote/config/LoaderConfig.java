/*
 * Snapshot of LoaderConfigBuilder values, taken by casting each builder field, so a wrong type
 * fails with ClassCastException here. The fields are final, but extraParams is the builder's own
 * list object, so later edits to that list show up here and in every request ExecutorLoader builds
 * from it.
 */
package app.remote.config;

import app.cache.CacheStore;
import app.dispatch.Dispatcher;
import app.requests.RequestHandler;

import java.util.ArrayList;

/**
 * Неизменяемая конфигурация для `DataLoader`. Создается через {@link LoaderConfigBuilder}.
 */
public final class LoaderConfig {

    public static final int DAY_MINUTES = (int) 1440L;

    public final String appId;
    public final ArrayList extraParams;
    public final LoadListener listener;
    public final NoOpListener eventSink;
    public final LoadMode loadMode;
    public final CacheStore cacheStore;
    public final RequestHandler requestHandler;
    public final Dispatcher dispatcher;
    /**
     * Passed by DataLoader.refreshCache to Node.isCacheValid as the allowed age of a stored entry.
     */
    public final int cacheTtl;

    public LoaderConfig(LoaderConfigBuilder b) {
        this.appId = (String) b.appId;
        this.extraParams = (ArrayList) b.extraParams;
        this.listener = (LoadListener) b.listener;
        this.eventSink = (NoOpListener) b.eventSink;
        this.loadMode = (LoadMode) b.loadMode;
        this.cacheStore = (CacheStore) b.cacheStore;
        this.requestHandler = (RequestHandler) b.requestHandler;
        this.dispatcher = (Dispatcher) b.dispatcher;
        this.cacheTtl = b.cacheTtl;
    }
}
