package app.identity;

/** Stand-in for the push SDK's logger: makes tagged child loggers and writes lines. */
public interface LoggerFactory {
    LoggerFactory create(String tag);

    void log(String message);

    /** Adds a listener of the lines logged (an event queue, a log buffer). */
    void addListener(Object listener);
}
