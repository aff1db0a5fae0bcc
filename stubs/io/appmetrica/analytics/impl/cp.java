package io.appmetrica.analytics.impl;

import java.util.concurrent.Callable;

import app.data.ParamBundle;
import app.remote.config.CachedResponse;
import app.remote.config.ExecutorLoader;
import app.remote.http.RequestExecutor;
import app.request.RequestBuilder;

/**
 * The merged callable that this build filed under AppMetrica's impl package; kind 1 is the remote
 * config loader's actual fetch (WAIT_FOR_ACTUAL): the new data, stored and made current, or null.
 */
public final class cp implements Callable<Object> {
    public final int kind;
    public final Object owner;

    public cp(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object call() {
        ExecutorLoader loader = (ExecutorLoader) owner;
        ParamBundle components = loader.dependencies2;
        RequestExecutor executor = (RequestExecutor) components.first;
        RequestBuilder request = new RequestBuilder();
        request.environment = loader.config.eventSink;
        request.extraParams.addAll(loader.config.extraParams);
        if (executor.A(loader.dataId, request) != zg.FetchStatus.SUCCESS) {
            return null;
        }
        CachedResponse data = (CachedResponse) executor.d;
        ((com.vk.push.core.remote.config.omicron.storage.ConfigStorage) components.kind).c(loader.dataId, data);
        loader.latestRef.set(data);
        ((app.storage.Node) components.second).markFetched(loader.dataId, System.currentTimeMillis());
        return data;
    }
}
