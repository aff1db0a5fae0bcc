// Stand-in for the location GoogleApi client: unregistering a listener by its key.
package locationclient;

import listeners.ListenerKey;

public interface LocationClient {
    void unregister(ListenerKey key, int methodKey);
}
