// Stand-in for ML Kit text recognition's buffer of usage events.
package textkit;

public final class TextEventBuffer {
    public EventMap events;
}
