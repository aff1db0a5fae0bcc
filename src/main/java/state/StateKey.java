package state;

import runtime.Scope;
import runtime.State;

/** A key that makes its state from a scope and the two values stored for it. */
public interface StateKey {
    State createState(Scope scope, Object first, Object second);
}
