// Stand-in for ML Kit's logging listener.
package app.core;

public interface Listener {
    void dispatch(EventData eventData);
}
