/*
 * Unchecked IllegalStateException subtype carrying only a message, so callers can catch this case
 * on its own.
 */
package app.errors;

public final class NotInitializedException extends IllegalStateException {
    public NotInitializedException(String message) {
        super(message);
    }
}
