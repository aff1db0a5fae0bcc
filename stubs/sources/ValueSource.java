// Stand-in for the source whose value DispatchTask2 kind 1 hands to each observer.
package sources;

public class ValueSource {
    public Object value;
}
