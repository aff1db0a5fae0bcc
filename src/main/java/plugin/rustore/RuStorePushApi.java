/*
 * Binds each of the six RuStorePush host calls to its own BasicMessageChannel on the given
 * messenger, all using one lazily built codec. Passing a null host unregisters every handler
 * instead; each handler is an ApiMessageHandler told which call it serves by an operation number
 * from 0 to 5.
 */
package plugin.rustore;

import factory.ValueFactory;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Registers the RuStorePush host API handlers on their channels. */
public final class RuStorePushApi {
    /**
     * Shared singleton, also exposed to hosts through RuStorePushApiHost.
     */
    public static final RuStorePushApi instance = new RuStorePushApi();

    /**
     * Built on the first getCodec call and then reused by every channel created in setUp.
     */
    public static final Lazy codec = LazyKt.lazy(new ValueFactory(17));

    public static MessageCodec getCodec() {
        return (MessageCodec) codec.getValue();
    }

    /**
     * Calling setUp again on the same messenger replaces the handlers on these channel names,
     * since the messenger keys handlers by channel name.
     */
    public static void setUp(BinaryMessenger binaryMessenger, RuStorePushApiHost api) {
        BasicMessageChannel basicChannel;
        basicChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.flutter_rustore_push.RuStorePush.available", RuStorePushApi.getCodec(), null);
        if (api != null) {
            // Operation numbers here must match the switch in ApiMessageHandler.onMessage; a
            // mismatch routes a channel to the wrong client call.
            basicChannel.setMessageHandler(new ApiMessageHandler(api, 0));
        } else {
            basicChannel.setMessageHandler(null);
        }
        BasicMessageChannel basicChannel_2;
        basicChannel_2 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.flutter_rustore_push.RuStorePush.getToken", RuStorePushApi.getCodec(), null);
        if (api != null) {
            basicChannel_2.setMessageHandler(new ApiMessageHandler(api, 1));
        } else {
            basicChannel_2.setMessageHandler(null);
        }
        BasicMessageChannel basicChannel_3;
        basicChannel_3 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.flutter_rustore_push.RuStorePush.deleteToken", RuStorePushApi.getCodec(), null);
        if (api != null) {
            basicChannel_3.setMessageHandler(new ApiMessageHandler(api, 2));
        } else {
            basicChannel_3.setMessageHandler(null);
        }
        BasicMessageChannel basicChannel_4;
        basicChannel_4 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.flutter_rustore_push.RuStorePush.subscribeToTopic", RuStorePushApi.getCodec(), null);
        if (api != null) {
            basicChannel_4.setMessageHandler(new ApiMessageHandler(api, 3));
        } else {
            basicChannel_4.setMessageHandler(null);
        }
        BasicMessageChannel basicChannel_5;
        basicChannel_5 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.flutter_rustore_push.RuStorePush.unsubscribeFromTopic", RuStorePushApi.getCodec(), null);
        if (api != null) {
            basicChannel_5.setMessageHandler(new ApiMessageHandler(api, 4));
        } else {
            basicChannel_5.setMessageHandler(null);
        }
        BasicMessageChannel basicChannel_6;
        basicChannel_6 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.flutter_rustore_push.RuStorePush.getInitialMessage", RuStorePushApi.getCodec(), null);
        if (api != null) {
            // Operation 5 falls into ApiMessageHandler's default branch, which serves
            // getInitialMessage; any number above 4 would do the same.
            basicChannel_6.setMessageHandler(new ApiMessageHandler(api, 5));
        } else {
            basicChannel_6.setMessageHandler(null);
        }
    }
}
