package failures;

/** Stand-in for the push SDK's error given to a call that the SDK rejects (not initialised). */
public final class RejectedError extends RuntimeException {
    public RejectedError(String message) {
        super(message);
    }
}
