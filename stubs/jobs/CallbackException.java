// Stand-in for Glide's CallbackException: a throwable from a request callback.
package jobs;

public final class CallbackException extends RuntimeException {
    public CallbackException(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
