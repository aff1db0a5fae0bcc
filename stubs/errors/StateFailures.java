// Stand-in for an outlined throw (AAR only): an IllegalStateException for a value outside
// those the caller knows.
package errors;

public final class StateFailures {
  private StateFailures() {}

  public static void unknownValue(Object value, String message) {
    throw new IllegalStateException(message + value);
  }
}
