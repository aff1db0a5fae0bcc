/*
 * Callback contract for loading events; most callbacks receive the DataId, so one listener can
 * follow several loaders.
 */
package app.remote.config;

/** Контракт для слушателя событий загрузки конфигурации. */
public interface LoadListener {

    /**
     * isFresh is the Node.isCacheValid result for the id and config.cacheTtl.
     */
    void onCacheChecked(DataId dataId, boolean isFresh);

    /**
     * Fired after a default response stood in for a missing stored one.
     */
    void onCacheMiss(DataId dataId);

    /**
     * ExecutorLoader fires this when its background result was ready at once.
     */
    void onCacheHit(DataId dataId);

    /**
     * ExecutorLoader fires this when its background result was not ready yet.
     */
    void onRequestStarted(DataId dataId);

    void onRequestCompleted(DataId dataId);

    void onCompleted(DataId dataId);

    void onRevalidated(DataId dataId);

    void onHttpError(DataId dataId, int errorCode);

    void onRequestError(DataId dataId, Throwable throwable);

    void onRequestFailed(DataId dataId, LoadException e);

    void onFailure(String label, Throwable throwable);

    void onException(Throwable throwable);

    void onResponseCode(int code);

    void onDebugMessage(String message);

    void onWarning(String message);
}
