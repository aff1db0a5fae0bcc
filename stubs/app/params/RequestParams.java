package app.params;

/** Stand-in for the push client SDK's store request parameters: whether the local store serves it. */
public final class RequestParams {
    public final boolean useLocal;

    public RequestParams(boolean useLocal) {
        this.useLocal = useLocal;
    }
}
