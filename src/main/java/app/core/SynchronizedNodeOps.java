/*
 * Compare-and-set on a node's listeners, value and waiters fields, done as a reference check and
 * an assignment inside a block synchronized on the node.
 */
package app.core;

import app.concurrent.LockNode;
import app.concurrent.NodeEntry;
import app.concurrent.WaitNode;

/**
 * The SyncNodeOps that swaps a future's fields under the future's own lock (Guava's
 * SynchronizedHelper), for platforms without field updaters.
 */
public final class SynchronizedNodeOps extends SyncNodeOps {
    @Override
    public boolean casNext(LockNode node, NodeEntry expected, NodeEntry update) {
        synchronized (node) {
            // This is reference equality, not equals: only the exact expected object lets the swap
            // go ahead, and the lock makes the check and the write atomic.
            if (node.listeners != expected) {
                return false;
            }
            node.listeners = update;
            return true;
        }
    }

    @Override
    public boolean casValue(LockNode node, Object expected, Object update) {
        synchronized (node) {
            if (node.value != expected) {
                return false;
            }
            node.value = update;
            return true;
        }
    }

    @Override
    public boolean casTail(LockNode node, WaitNode expected, WaitNode update) {
        synchronized (node) {
            if (node.waiters != expected) {
                return false;
            }
            node.waiters = update;
            return true;
        }
    }

    @Override
    public void setNext(WaitNode node, WaitNode next) {
        // setNext and setOwner are plain writes on a WaitNode, taken without any lock.
        node.next = next;
    }

    @Override
    public void setOwner(WaitNode node, Thread thread) {
        node.thread = thread;
    }
}
