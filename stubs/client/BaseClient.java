// Stand-in for a Play services base client: its callbacks.
package client;

public class BaseClient {
    public final ClientCallbacks callbacks = new ClientCallbacks();
}
