package app.concurrent;

import java.util.concurrent.Executor;

/** A listener of a resolvable future: a task, its executor and the next listener. */
public final class NodeEntry {
    public final Runnable task;
    public final Executor executor;
    public NodeEntry next;

    public NodeEntry(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
