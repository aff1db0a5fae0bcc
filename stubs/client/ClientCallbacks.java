// Stand-in for a Play services client's callback holder: the pending listener list, made on first use.
package client;

public final class ClientCallbacks {
    public PendingListeners pending;
}
