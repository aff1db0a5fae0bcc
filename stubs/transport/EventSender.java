// Stand-in for datatransport's Transport: hands each event to the runtime for upload.
package transport;

import events.EncodingName;
import events.Payload;
import targets.TransportTarget;

public final class EventSender {
    public final TransportHub hub;
    public final TransportTarget target;
    public final EncodingName encoding;

    public EventSender(TransportHub hub, TransportTarget target, EncodingName encoding) {
        this.hub = hub;
        this.target = target;
        this.encoding = encoding;
    }

    public void send(Payload event) {
        hub.upload(target, event);
    }
}
