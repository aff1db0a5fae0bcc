// Stand-in for datatransport's TransportRuntime with its uploader: each event is uploaded at once,
// as a batch of one, through the CCT backend's send (app.core2.Dispatcher) to the target's URL.
package transport;

import android.content.Context;
import app.core2.Dispatcher;
import backend.CctBackend;
import common.HttpResponse;
import events.Payload;
import factories.TransportFactory;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import payload.BatchedRequest;
import targets.TransportTarget;

public final class TransportHub {
    private static TransportHub instance;

    public final Context context;
    public final CctBackend backend = new CctBackend(40000);
    public HttpResponse lastResponse;

    private TransportHub(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new TransportHub(context.getApplicationContext());
    }

    public static TransportHub getInstance() {
        if (instance == null) throw new IllegalStateException("Not initialized!");
        return instance;
    }

    public TransportFactory factoryFor(TransportTarget target) {
        return new TransportFactory(this, target);
    }

    /**
     * Uploads on the caller's thread with no retry, where the real runtime queues each event and
     * its scheduler uploads it later, retrying failures.
     */
    void upload(TransportTarget target, Payload event) {
        try {
            HttpRequest request = new HttpRequest(new URL(target.endpoint), new BatchedRequest(List.of(event)), null);
            lastResponse = new Dispatcher(1, backend).send(request);
        } catch (IOException e) {
            lastResponse = new HttpResponse(500, null, 0L);
        }
    }
}
