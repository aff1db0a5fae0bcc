// Stand-in for the telemetry collector that datatransport's CCT backend posts to (a remote service
// that can't be had): an HTTP server on 127.0.0.1 that keeps each batch it receives (the body,
// gunzipped when it came gzipped) and answers with the status that it is set to, and on 200 with
// the wait that it asks before the next request; a redirect points back at itself.
package collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

public final class LogCollector implements AutoCloseable {
    public final List<String> received = new CopyOnWriteArrayList<>();
    public volatile int status = 200;
    public volatile long nextRequestWaitMillis;
    private final HttpServer server;

    public LogCollector() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::collect);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/log";
    }

    private void collect(HttpExchange exchange) throws IOException {
        InputStream body = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new GZIPInputStream(body);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.transferTo(bytes);
        received.add(bytes.toString(StandardCharsets.UTF_8));
        byte[] reply = status == 200
                ? ("{\"nextRequestWaitMillis\":\"" + nextRequestWaitMillis + "\"}").getBytes(StandardCharsets.UTF_8)
                : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        if (status / 100 == 3) exchange.getResponseHeaders().set("Location", url());
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
