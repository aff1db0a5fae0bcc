// Stand-in for datatransport's TransportFactory: a transport to its destination in one encoding.
package factories;

import events.EncodingName;
import targets.TransportTarget;
import transport.EventSender;
import transport.TransportHub;

public final class TransportFactory {
    public final TransportHub hub;
    public final TransportTarget target;

    public TransportFactory(TransportHub hub, TransportTarget target) {
        this.hub = hub;
        this.target = target;
    }

    public EventSender transport(EncodingName encoding) {
        return new EventSender(hub, target, encoding);
    }
}
