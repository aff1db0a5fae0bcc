// Stand-in for an ML Kit log event that the logging listeners take.
package app.core;

public final class EventData {
    public final Object event;

    public EventData(Object event) {
        this.event = event;
    }
}
