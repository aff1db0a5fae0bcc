// Stand-in for CameraX's ListFuture: the completer that its resolver binds.
package concurrent;

import futures.FutureCompleter;

public class CombinedFuture {
    public FutureCompleter completer;
}
