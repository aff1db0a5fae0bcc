/*
 * Loads configuration with a single-thread executor in one of two ways chosen by mode. Mode 0
 * returns the stored value for the DataId at once, or a default response built from a new
 * ParamBundle, and queues a DispatchRunnable with a request built from that value. Any other mode
 * submits a background task, takes its result only if it is already finished, and otherwise falls
 * back to the stored value or the default. A stored hit calls refreshCache and a miss fires
 * onCacheMiss.
 */
package app.remote.config;

import com.vk.push.core.remote.config.omicron.storage.ConfigStorage;

import io.appmetrica.analytics.impl.cp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.dispatch3.DispatchRunnable;

import app.data.ParamBundle;

import app.util.Logger;

import app.request.RequestBuilder;

/**
 * `DataLoader`, который использует `ExecutorService` для фонового выполнения задач
 * и доступа к кэшу. Может работать в двух режимах.
 */
public final class ExecutorLoader extends DataLoader {

    public final int mode;
    public final ParamBundle dependencies2;
    public final ExecutorService executor;

    /**
     * Both modes keep the same bundle as dependencies2 and create their own single-thread
     * executor, so one loader's queued tasks run one after another in submission order.
     */
    public ExecutorLoader(ParamBundle dependencies, LoaderConfig config, int mode) {
        super(dependencies, config);
        this.mode = mode;
        switch (mode) {
            case 1: {
                this.dependencies2 = dependencies;
                this.executor = Executors.newSingleThreadExecutor();
                break;
            }
            default: {
                this.dependencies2 = dependencies;
                this.executor = Executors.newSingleThreadExecutor();
                break;
            }
        }
    }

    @Override
    public final CachedResponse load() {
        switch (this.mode) {
            case 0: {
                // kind is read as ConfigStorage; whether its value for the DataId is null decides
                // the branch.
                ConfigStorage holder = (ConfigStorage) dependencies2.kind;
                DataId dataId = this.dataId;
                CachedResponse cachedData = holder.a(dataId);
                LoaderConfig config = this.config;
                RequestBuilder request;
                if (cachedData == null) {
                    ParamBundle dependencies = new ParamBundle(13);
                    cachedData = new CachedResponse(dependencies);
                    RequestBuilder builder = new RequestBuilder();
                    builder.environment = config.eventSink;
                    ArrayList extraParams = config.extraParams;
                    builder.extraParams.addAll(extraParams);
                    // Without an eventSink nothing is queued and load returns null before the miss
                    // is reported; NoOpListener.instance is enough to pass this check.
                    if (builder.environment == null) {
                        Logger.e("environment is required");
                        return null;
                    }
                    request = new RequestBuilder(builder);
                    config.listener.onCacheMiss(dataId);
                } else {
                    // A stored response seeds the request with its status code, its body and an
                    // unmodifiable view of its extras.
                    RequestBuilder builder = new RequestBuilder();
                    builder.statusCode = cachedData.statusCode;
                    builder.body = cachedData.body;
                    Map extras = cachedData.extras;
                    builder.extras = extras == null ? null : Collections.unmodifiableMap(extras);
                    builder.environment = config.eventSink;
                    ArrayList extraParams = config.extraParams;
                    builder.extraParams.addAll(extraParams);
                    if (builder.environment == null) {
                        Logger.e("environment is required");
                        return null;
                    }
                    request = new RequestBuilder(builder);
                    this.refreshCache();
                }
                DispatchRunnable task = new DispatchRunnable(
                    20,
                    this,
                    request
                );
                this.executor.execute(task);
                // Returns without waiting for the queued task, so the caller gets the stored or
                // default value.
                return cachedData;
            }
            default: {
                DataId dataId = this.dataId;
                cp task = new cp(
                    1,
                    this
                );
                Future future = this.executor.submit(task);
                LoaderConfig config = this.config;
                LoadListener listener = config.listener;
                CachedResponse cachedData = null;
                try {
                    // A zero timeout returns only a result that is already there; an unfinished
                    // task raises TimeoutException and fires onRequestStarted, while a failed or
                    // interrupted task is ignored, leaving cachedData null.
                    cachedData = (CachedResponse) future.get((long) 0.0f, TimeUnit.MILLISECONDS);
                    listener.onCacheHit(dataId);
                } catch (ExecutionException | InterruptedException ignored) {
                } catch (TimeoutException e) {
                    listener.onRequestStarted(dataId);
                }
                // A null from the task or from any caught case falls back to the stored value and,
                // failing that, to the default response.
                if (cachedData == null) {
                    ConfigStorage holder2 = (ConfigStorage) this.dependencies2.kind;
                    CachedResponse cached = holder2.a(dataId);
                    if (cached == null) {
                        ParamBundle dependencies = new ParamBundle(13);
                        cached = new CachedResponse(dependencies);
                        config.listener.onCacheMiss(dataId);
                    } else {
                        this.refreshCache();
                    }
                    cachedData = cached;
                }
                return cachedData;
            }
        }
    }
}
