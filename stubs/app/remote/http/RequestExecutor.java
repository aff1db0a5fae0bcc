package app.remote.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.data.ParamBundle;
import app.remote.config.CachedResponse;
import app.remote.config.DataId;
import app.remote.config.LoadListener;
import app.request.RequestBuilder;

/**
 * Stand-in for the remote config SDK's request executor: GETs the data id's URL with its app id,
 * sending the cached ETag (extras "etag"); 200 gives the new data (d), 304 not modified, anything
 * else an error told to the listener. host (scheme and authority) replaces the URL's own, so that a
 * setting points it at a server on this machine.
 */
public final class RequestExecutor implements app.requests.RequestHandler {
    public final String host;
    public final LoadListener listener;
    public Object d;

    /** The executor that the remote config's set-up builds on the SDK's HTTP client, pointed at its host. */
    public RequestExecutor(app.http.HttpClient httpClient) {
        this(httpClient.host, app.remote.config.NoOpListener.instance);
    }

    /** The fallback executor, on the SDK's own host, telling the logger. */
    public RequestExecutor(Object logger) {
        this("https://config.example", (LoadListener) logger);
    }

    public RequestExecutor(String host, LoadListener listener) {
        this.host = host;
        this.listener = listener;
    }

    public zg.FetchStatus A(DataId dataId, RequestBuilder request) {
        d = null;
        try {
            URL original = new URL(dataId.url);
            URL url = new URL(host + original.getPath() + "?app_id=" + dataId.appId);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            Object etag = request.extras == null ? null : request.extras.get("etag");
            if (etag != null) {
                connection.setRequestProperty("If-None-Match", etag.toString());
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                return zg.FetchStatus.NOT_MODIFIED;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                listener.onHttpError(dataId, code);
                return zg.FetchStatus.ERROR;
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            ParamBundle bundle = new ParamBundle(0);
            bundle.kind = code;
            bundle.first = body;
            HashMap<String, Object> headers = new HashMap<>();
            Map<String, Object> extras = new HashMap<>();
            String newTag = connection.getHeaderField("ETag");
            if (newTag != null) {
                headers.put("ETag", newTag);
                extras.put("etag", newTag);
            }
            bundle.second = headers;
            bundle.third = extras;
            d = new CachedResponse(bundle);
            return zg.FetchStatus.SUCCESS;
        } catch (IOException e) {
            listener.onRequestError(dataId, e);
            return zg.FetchStatus.ERROR;
        }
    }
}
