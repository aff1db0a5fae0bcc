// Stand-in for an observer told a source's current value with its state (DispatchTask2 kind 1).
package observe;

public abstract class ValueObserver {
    public Object value;
    public Object state;

    public abstract void dispatch(Object state, Object value);
}
