// Stand-in for datatransport's Event: an event's encoded bytes and its priority.
package events;

public final class Payload {
    public final byte[] bytes;
    public final SendPriority priority;

    public Payload(byte[] bytes, SendPriority priority) {
        this.bytes = bytes;
        this.priority = priority;
    }
}
