// Stand-in for a Play services client's list of listeners waiting for the connection.
package client;

import java.util.ArrayList;

public final class PendingListeners extends ArrayList<ClientListener> {
}
