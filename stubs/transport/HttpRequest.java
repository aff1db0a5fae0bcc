// Stand-in for datatransport's CctTransportBackend.HttpRequest: where to post the batch, and the key.
package transport;

public final class HttpRequest {
    public final Object url;
    public final Object body;
    public final Object apiKey;

    public HttpRequest(Object url, Object body, Object apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
