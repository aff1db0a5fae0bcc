// Stand-in for an outlined throw (AAR only), under the name CallbackRunnable gives it: a value
// outside those the caller knows.
package errors;

public final class ErrorReporter {
  private ErrorReporter() {}

  public static void unknownValue(Object value, String message) {
    throw new IllegalStateException(message + value);
  }
}
