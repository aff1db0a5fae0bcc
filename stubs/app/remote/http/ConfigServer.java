package app.remote.http;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the remote config server (not to be had): an HTTP server on 127.0.0.1 that serves
 * at /api/v1/omicron/get the config put for the request's app_id, with an ETag of its text (304
 * when the client already holds it, 404 for an app with none); and at /v1/multihost/list, for a
 * POSTed {"packages":[...]}, those of them it knows as push hosts.
 */
public final class ConfigServer implements AutoCloseable {
    public final Map<String, String> configs = new ConcurrentHashMap<>();
    public final java.util.Set<String> hosts = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public ConfigServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v1/omicron/get", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String appId = query != null && query.startsWith("app_id=") ? query.substring(7) : "";
            String config = configs.get(appId);
            if (config == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                String etag = "\"" + Integer.toHexString(config.hashCode()) + "\"";
                exchange.getResponseHeaders().add("ETag", etag);
                if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                    exchange.sendResponseHeaders(304, -1);
                } else {
                    byte[] body = config.getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
            }
            exchange.close();
        });
        server.createContext("/v1/multihost/list", exchange -> {
            byte[] reply;
            try {
                org.json.JSONArray posted = new org.json.JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("packages");
                org.json.JSONArray known = new org.json.JSONArray();
                for (int i = 0; i < posted.length(); i++) {
                    if (hosts.contains(posted.getString(i))) known.put(posted.getString(i));
                }
                reply = new org.json.JSONObject().put("hosts", known).toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, reply.length);
            } catch (org.json.JSONException e) {
                reply = new byte[0];
                exchange.sendResponseHeaders(400, -1);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
            exchange.close();
        });
        server.start();
    }

    /** Scheme and authority of the server. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
