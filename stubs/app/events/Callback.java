package app.events;

/** Stand-in for the push client SDK's store callback: told which store a request started on. */
public interface Callback {
    void onStarted(Object store);
}
