package results;

import io.flutter.plugin.common.MethodChannel;

/** Stand-in for a plugin's MethodResultWrapper (plugin unknown): the result that it answers through. */
public final class MethodResultWrapper {
    public final MethodChannel.Result delegate;

    public MethodResultWrapper(MethodChannel.Result delegate) {
        this.delegate = delegate;
    }
}
