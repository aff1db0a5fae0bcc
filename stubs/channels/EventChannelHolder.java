// Stand-in for an event channel's holder (library unknown): its relay keeps events until a sink
// listens and hands them on when dispatched; the sink is Dispatcher kind 11 around Flutter's sink.
package channels;

import events.EventEmitter;
import java.util.ArrayList;

public class EventChannelHolder {
    public final Relay relay = new Relay();

    public static final class Relay {
        public Object sink;
        public final ArrayList<Object> pending = new ArrayList<>();

        public void dispatch() {
            if (sink == null) return;
            EventEmitter emitter = (EventEmitter) ((app.core2.Dispatcher) sink).getDelegate();
            for (Object event : pending) emitter.success(event);
            pending.clear();
        }
    }
}
