// Stand-in for Play services' ListenerHolder: a listener (null once cleared) and its key.
package listeners;

public final class ListenerHolder {
    public volatile Object listener;
    public volatile ListenerKey key;

    public ListenerHolder(Object listener, ListenerKey key) {
        this.listener = listener;
        this.key = key;
    }
}
