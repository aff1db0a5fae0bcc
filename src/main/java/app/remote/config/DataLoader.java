/*
 * Base for configuration loaders: the constructor keeps the dependency bundle and config and
 * derives a DataId from one fixed HTTPS endpoint plus config.appId, so loaders with the same appId
 * share an equal id. Subclasses supply load. refreshCache asks the Node in dependencies.second
 * whether the entry for that id is still valid within config.cacheTtl and reports the answer.
 * ConfigHolder.getLatest reads latestRef and cachedData.
 */
package app.remote.config;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicReference;

import app.data.ParamBundle;

import app.storage.Node;

/**
 * Базовый абстрактный класс для загрузчиков данных конфигурации.
 * Определяет общую структуру для хранения зависимостей, `DataId` и обновления кэша.
 */
public abstract class DataLoader {

    public final ParamBundle dependencies;
    public final DataId dataId;
    public final LoaderConfig config;
    /**
     * Starts empty, so getLatest yields null until something sets it.
     */
    public final AtomicReference latestRef;
    public CachedResponse cachedData;

    public DataLoader(ParamBundle dependencies, LoaderConfig config) {
        this.dependencies = dependencies;
        this.latestRef = new AtomicReference();
        this.config = config;
        // Scheme, host and path are constant, so only appId makes one loader's DataId differ from
        // another's.
        String url = (new Uri.Builder())
            .scheme("https")
            .authority("config.example")
            .path("api/v1/omicron/get")
            .toString();
        this.dataId = new DataId(url, config.appId);
    }

    public abstract CachedResponse load();

    public final void refreshCache() {
        LoaderConfig config = this.config;
        LoadListener listener = config.listener;
        Node store = (Node) this.dependencies.second;
        long cacheTtl = config.cacheTtl;
        DataId dataId = this.dataId;
        // cacheTtl is widened from int to long; no reload starts here, only the validity result
        // reaches onCacheChecked.
        listener.onCacheChecked(dataId, store.isCacheValid(dataId, cacheTtl));
    }
}
