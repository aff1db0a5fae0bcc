// Stand-in for datatransport's CctTransportBackend.HttpResponse: the status, a redirect and the wait
// before the next request.
package common;

import java.net.URL;

public final class HttpResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", redirect=" + redirectUrl + ", nextRequestMillis=" + nextRequestMillis + "}";
    }
}
