package app.dispatch;

/** Stand-in for the remote-config SDK's task executor that a loader config names. */
public interface Dispatcher {
}
