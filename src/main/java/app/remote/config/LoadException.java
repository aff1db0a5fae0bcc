package app.remote.config;

/** Обертка для ошибки, возникшей в процессе загрузки данных. */
public final class LoadException extends Exception {

    /**
     * Checked wrapper; the original throwable is available through getCause.
     */
    public LoadException(Throwable throwable) {
        super(throwable);
    }
}
