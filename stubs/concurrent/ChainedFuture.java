// Stand-in for CameraX's FutureChain: the completer that its resolver binds.
package concurrent;

import futures.FutureCompleter;

public class ChainedFuture {
    public FutureCompleter completer;
}
