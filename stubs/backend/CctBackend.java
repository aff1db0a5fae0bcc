// Stand-in for datatransport's CctTransportBackend: its read timeout and the JSON encoder of its
// batches (each event as its Base64 bytes and priority).
package backend;

import events.Payload;
import json.JsonConfig;
import json.JsonDataEncoder;
import payload.BatchedRequest;

public final class CctBackend {
    public final int readTimeout;
    public final JsonDataEncoder encoder;

    public CctBackend(int readTimeout) {
        this.readTimeout = readTimeout;
        this.encoder = new JsonConfig()
                .registerEncoder(BatchedRequest.class, (com.google.firebase.encoders.ObjectEncoder<BatchedRequest>)
                        (request, context) -> context.add("logEvent", request.events))
                .registerEncoder(Payload.class, (com.google.firebase.encoders.ObjectEncoder<Payload>)
                        (event, context) -> context.add("sourceExtension", event.bytes).add("priority", event.priority))
                .build();
    }
}
