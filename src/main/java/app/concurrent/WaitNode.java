package app.concurrent;

/** A thread waiting on a resolvable future, and the next waiter. */
public final class WaitNode {
    public volatile Thread thread;
    public volatile WaitNode next;
}
