// Stand-in for the top message of an ML Kit log: the event.
package app.pigeon;

public final class LogPayload {
    public final LogEvent event;

    public LogPayload(LogEvent event) {
        this.event = event;
    }
}
