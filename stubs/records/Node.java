// Stand-in for ML Kit's log record: the event to log and its flags.
package records;

public final class Node {
    public final Object event;
    public final Object flags;

    public Node(Object event, Object flags) {
        this.event = event;
        this.flags = flags;
    }
}
