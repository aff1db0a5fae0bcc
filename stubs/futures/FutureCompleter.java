// Stand-in for AndroidX's CallbackToFutureAdapter.Completer: sets the future's value or failure.
package futures;

public interface FutureCompleter {
    boolean set(Object value);

    boolean setException(Throwable t);
}
