// Stand-in for the builder of ML Kit's log key value (ChannelKey): its kind and position.
package params;

public final class ChannelArgs {
    public Object kind;
    public Object position;
}
