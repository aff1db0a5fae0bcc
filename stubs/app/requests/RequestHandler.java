package app.requests;

/** Stand-in for the remote-config SDK's request executor that a loader config names. */
public interface RequestHandler {
}
