/*
 * Adapts one Pigeon reply for a push callback into a single call of the stored function. The kind
 * selects the channel name, which appears only in the connection-error text.
 */
package callbacks;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import plugin.rustore.PluginException;

/**
 * Turns Dart's reply to a RuStorePushCallbacks call into the callback's result: a list of more
 * than one element is an error, any other list success, and no list a lost connection.
 */
public final class ReplyAdapter implements BasicMessageChannel.Reply<Object> {
    // 1 newToken, 2 messageOpenedApp, 3 messageReceived.
    public final int kind;
    /**
     * Receives Unit on success, or a Kotlin `Result.Failure` that wraps a PluginException. This
     * follows Kotlin's encoding of Result, where success is the bare value.
     */
    public final Function1<Object, Unit> callback;

    public ReplyAdapter(int kind, Function1<Object, Unit> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void reply(Object reply) {
        // Kind 3 and any other unlisted value all take the messageReceived name.
        String channelName;
        switch (kind) {
            case 1:
                channelName = "dev.flutter.pigeon.flutter_rustore_push.RuStorePushCallbacks.newToken";
                break;
            case 2:
                channelName = "dev.flutter.pigeon.flutter_rustore_push.RuStorePushCallbacks.messageOpenedApp";
                break;
            default:
                channelName = "dev.flutter.pigeon.flutter_rustore_push.RuStorePushCallbacks.messageReceived";
                break;
        }
        if (reply instanceof List) {
            List<?> list = (List<?>) reply;
            // An error reply carries code, message and details at indexes 0, 1 and 2, each cast to
            // String. An empty or one-element list counts as success.
            if (list.size() > 1) {
                callback.invoke(new Result.Failure(new PluginException(
                        (String) list.get(0), (String) list.get(1), (String) list.get(2))));
            } else {
                callback.invoke(Unit.INSTANCE);
            }
        } else {
            // A null reply, meaning no Dart handler answered, reaches this branch.
            callback.invoke(new Result.Failure(new PluginException("channel-error",
                    "Unable to establish connection on channel: '" + channelName + "'.", "")));
        }
    }
}
