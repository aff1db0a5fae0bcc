/*
 * Signals that no value was found, keeping that fixed text as the message getMessage returns.
 */
package app.cache;

public final class NoValueException extends IllegalStateException {
    public final String message;

    public NoValueException() {
        super("No value found");
        this.message = "No value found";
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
