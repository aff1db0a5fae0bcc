package app.remote.config;

/**
 * Режим загрузки данных. Передается в `LoaderConfig`.
 */
public enum LoadMode {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    WAIT_FOR_ACTUAL,
    CACHE_ONLY,
    DEFAULT
}
