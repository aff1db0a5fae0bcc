package plugin.rustore;

import callbacks.ReplyAdapter;
import channel.BasicChannel;
import factory.ValueFactory;
import function.Callback;
import lang.LazyValue;
import messaging.BinaryMessenger;
import messaging.MessageCodec;
import util.Lists;

/** Sends push events to the RuStorePushCallbacks channels. */
public final class RuStorePushCallbacks {
    /**
     * Created on first use and shared by all three senders.
     */
    public static final LazyValue codec = new LazyValue(new ValueFactory(18));

    public final BinaryMessenger binaryMessenger;

    public RuStorePushCallbacks(BinaryMessenger binaryMessenger) {
        // getClass() throws NullPointerException at once for a null messenger.
        binaryMessenger.getClass();
        this.binaryMessenger = binaryMessenger;
    }

    /**
     * Each call builds a fresh channel and sends the payload wrapped in a one-element list. The
     * callback receives the outcome through ReplyAdapter.
     */
    public final void messageOpenedApp(PushMessage pushMessage, Callback callback) {
        Object channelDefaults = BasicChannel.defaults;
        Object wrappedList = Lists.of(pushMessage);
        BasicChannel basicChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.flutter_rustore_push.RuStorePushCallbacks.messageOpenedApp", (MessageCodec) codec.getValue(), null, 11);
        basicChannel.send(wrappedList, new ReplyAdapter(2, callback));
    }

    public final void messageReceived(PushMessage pushMessage, Callback callback) {
        pushMessage.getClass();
        Object channelDefaults = BasicChannel.defaults;
        Object wrappedList = Lists.of(pushMessage);
        BasicChannel basicChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.flutter_rustore_push.RuStorePushCallbacks.messageReceived", (MessageCodec) codec.getValue(), null, 11);
        basicChannel.send(wrappedList, new ReplyAdapter(3, callback));
    }

    public final void newToken(String token, Callback callback) {
        // A null token fails here, before anything is sent.
        token.getClass();
        Object channelDefaults = BasicChannel.defaults;
        Object wrappedList = Lists.of(token);
        BasicChannel basicChannel = new BasicChannel(binaryMessenger, "dev.flutter.pigeon.flutter_rustore_push.RuStorePushCallbacks.newToken", (MessageCodec) codec.getValue(), null, 11);
        basicChannel.send(wrappedList, new ReplyAdapter(1, callback));
    }
}
