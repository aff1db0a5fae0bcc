package app.concurrent;

/** A listener of a resolvable future: a task and its executor, and the next listener. */
public final class NodeEntry {
    public final Runnable task;
    public final java.util.concurrent.Executor executor;
    public NodeEntry next;

    public NodeEntry(Runnable task, java.util.concurrent.Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
