package xl;

/** Stand-in for the push client SDK's callback of a client call: success or the error. */
public interface ResultCallback {
    void onSuccess();

    void onError(Throwable error);
}
