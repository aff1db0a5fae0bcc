// Stand-in for Guava's MoreObjects.ToStringHelper.ValueHolder (the int is R8's merge kind).
package app.util;

public final class Node {
    public final int kind;
    public Object value;
    public Object next;

    public Node(int kind) {
        this.kind = kind;
    }
}
