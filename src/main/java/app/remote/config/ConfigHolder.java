package app.remote.config;

/**
 * Singleton, агрегирующий доступ к состоянию и данным конфигурации.
 */
public final class ConfigHolder {

    public static final ConfigHolder instance = new ConfigHolder();

    public volatile DataLoader state;

    /**
     * Возвращает последнюю загруженную конфигурацию.
     * @return Ответ от сервера или {@code null}, если данные еще не были загружены.
     * @throws IllegalStateException если {@code init()} не был вызван.
     */
    public synchronized CachedResponse getLatest() {
        // Both failures throw a plain IllegalStateException; the second fires when a loader is set
        // but its cachedData is still null.
        if (this.state == null) {
            throw new IllegalStateException("Trying to access latest data before method 'init' called");
        }
        DataLoader logicState = this.state;
        if (logicState.cachedData == null) {
            throw new IllegalStateException("init() must be called before any access to logic");
        }
        // Returns null while nothing has been stored in latestRef.
        return (CachedResponse) logicState.latestRef.get();
    }
}
