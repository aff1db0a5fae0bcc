/*
 * Answers from storage only: it returns what the ConfigStorage in storageHolder.kind gives for the
 * DataId and reports that entry's freshness, or returns a default response from a new ParamBundle
 * after reporting a cache miss.
 */
package app.remote.config;

import com.vk.push.core.remote.config.omicron.storage.ConfigStorage;

import app.data.ParamBundle;

/**
 * `DataLoader`, который читает данные только из локального кэша, не выполняя сетевых запросов.
 * Если кэш пуст, возвращает конфигурацию по умолчанию.
 */
public final class StorageLoader extends DataLoader {

    public final ParamBundle storageHolder;

    /**
     * The same bundle goes to the superclass, so refreshCache reads its second entry as a Node
     * while load reads its kind as ConfigStorage.
     */
    public StorageLoader(ParamBundle storageHolder, LoaderConfig config) {
        super(storageHolder, config);
        this.storageHolder = storageHolder;
    }

    @Override
    public final CachedResponse load() {
        ConfigStorage holder = (ConfigStorage) this.storageHolder.kind;
        DataId dataId = this.dataId;
        CachedResponse cachedData = holder.a(dataId);
        if (cachedData == null) {
            ParamBundle dependencies = new ParamBundle(13);
            CachedResponse result = new CachedResponse(dependencies);
            this.config.listener.onCacheMiss(dataId);
            return result;
        } else {
            this.refreshCache();
            return cachedData;
        }
    }
}
