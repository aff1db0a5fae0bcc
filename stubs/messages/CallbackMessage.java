// Stand-in for play-services-location's listener message: a type and its payload.
package messages;

public final class CallbackMessage {
    public final int type;
    public final Object payload;

    public CallbackMessage(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
