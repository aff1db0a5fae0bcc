package app.concurrent;

/** The state of a resolvable future (AbstractResolvableFuture) that SyncNodeOps swaps: its value, listeners and waiters. */
public class LockNode {
    public volatile Object value;
    public volatile NodeEntry listeners;
    public volatile WaitNode waiters;
}
