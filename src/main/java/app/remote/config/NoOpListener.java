/*
 * Listener whose every callback returns at once, for callers that need a LoadListener but ignore
 * loading events. The constructor stays public, so separate instances are possible alongside the
 * shared one.
 */
package app.remote.config;

/**
 * Реализация {@link LoadListener}, которая ничего не делает.
 */
public final class NoOpListener implements LoadListener {

    /**
     * Shared instance that also fits LoaderConfig.eventSink, where ExecutorLoader only checks that
     * the value is non-null before building a request.
     */
    public static final NoOpListener instance = new NoOpListener();

    public NoOpListener() {
    }

    @Override
    public void onCacheChecked(DataId dataId, boolean isFresh) {
    }

    @Override
    public void onCacheMiss(DataId dataId) {
    }

    @Override
    public void onCacheHit(DataId dataId) {
    }

    @Override
    public void onRequestStarted(DataId dataId) {
    }

    @Override
    public void onRequestCompleted(DataId dataId) {
    }

    @Override
    public void onCompleted(DataId dataId) {
    }

    @Override
    public void onRevalidated(DataId dataId) {
    }

    @Override
    public void onHttpError(DataId dataId, int errorCode) {
    }

    @Override
    public void onRequestError(DataId dataId, Throwable throwable) {
    }

    @Override
    public void onRequestFailed(DataId dataId, LoadException e) {
    }

    @Override
    public void onFailure(String label, Throwable throwable) {
    }

    @Override
    public void onException(Throwable throwable) {
    }

    @Override
    public void onResponseCode(int code) {
    }

    @Override
    public void onDebugMessage(String message) {
    }

    @Override
    public void onWarning(String message) {
    }
}
