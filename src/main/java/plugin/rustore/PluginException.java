package plugin.rustore;

/**
 * Error carrying a code, a message and optional details.
 */
public final class PluginException extends Throwable {
    public final String code;
    public final String message;
    public final Object details;

    /**
     * super() gets no message, so getMessage has to return the field.
     */
    public PluginException(String code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    @Override
    public final String getMessage() {
        return message;
    }

}
