// Stand-in for a holder whose value DispatchTask2 kind 8 sets.
package results;

public class ResultHolder {
    public Object value;
}
