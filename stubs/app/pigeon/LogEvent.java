// Stand-in for ML Kit's log event: its details, an error code and inference events.
package app.pigeon;

import java.util.List;

public final class LogEvent {
    public EventDetails details;
    public Object errorCode;
    public List<Object> inferenceEvents;
}
