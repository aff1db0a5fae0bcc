/*
 * Declares abstract field operations over LockNode and WaitNode: three compare-and-set methods
 * that return a boolean and two plain setters, all left to subclasses.
 */
package app.core;

import app.concurrent.LockNode;
import app.concurrent.NodeEntry;
import app.concurrent.WaitNode;

public abstract class SyncNodeOps {
    public abstract boolean casNext(LockNode node, NodeEntry expected, NodeEntry update);

    public abstract boolean casValue(LockNode node, Object expected, Object update);

    public abstract boolean casTail(LockNode node, WaitNode expected, WaitNode update);

    public abstract void setNext(WaitNode node, WaitNode next);

    public abstract void setOwner(WaitNode node, Thread thread);
}
