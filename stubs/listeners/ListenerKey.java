// Stand-in for Play services' ListenerHolder.ListenerKey: identifies a registered listener.
package listeners;

public final class ListenerKey {
}
