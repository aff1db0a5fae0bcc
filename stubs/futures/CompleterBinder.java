// Stand-in for AndroidX's CallbackToFutureAdapter.Resolver.
package futures;

public interface CompleterBinder {
    Object attachCompleter(FutureCompleter completer);
}
