// Stand-in for datatransport's BatchedLogRequest: the events of one upload, each its encoded bytes.
package payload;

import events.Payload;
import java.util.List;

public final class BatchedRequest {
    public final List<Payload> events;

    public BatchedRequest(List<Payload> events) {
        this.events = events;
    }
}
