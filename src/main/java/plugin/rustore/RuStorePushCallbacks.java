/*
 * Pushes events from the platform side to Dart. Each method wraps its single argument in a
 * one-element list, sends it on a fixed channel name with a lazily built shared codec, and hands
 * the Dart answer to the caller's callback through a ReplyAdapter.
 */
package plugin.rustore;

import callbacks.ReplyAdapter;
import factory.ValueFactory;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Sends push events to the RuStorePushCallbacks channels. */
public final class RuStorePushCallbacks {
    /**
     * Created on the first send and shared by all three event methods and by every instance.
     */
    public static final Lazy codec = LazyKt.lazy(new ValueFactory(18));

    public final BinaryMessenger binaryMessenger;

    public RuStorePushCallbacks(BinaryMessenger binaryMessenger) {
        // getClass() here only forces an early NullPointerException for a null messenger.
        binaryMessenger.getClass();
        this.binaryMessenger = binaryMessenger;
    }

    /**
     * A new channel object is built per call; only its name and codec tie it to the Dart listener.
     */
    public final void messageOpenedApp(PushMessage pushMessage, Function1<Object, Unit> callback) {
        Object wrappedList = CollectionsKt.listOf(pushMessage);
        BasicMessageChannel basicChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.flutter_rustore_push.RuStorePushCallbacks.messageOpenedApp", (MessageCodec) codec.getValue(), null);
        // The callback runs when Dart answers the message, not when send is called.
        basicChannel.send(wrappedList, new ReplyAdapter(2, callback));
    }

    public final void messageReceived(PushMessage pushMessage, Function1<Object, Unit> callback) {
        pushMessage.getClass();
        Object wrappedList = CollectionsKt.listOf(pushMessage);
        BasicMessageChannel basicChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.flutter_rustore_push.RuStorePushCallbacks.messageReceived", (MessageCodec) codec.getValue(), null);
        basicChannel.send(wrappedList, new ReplyAdapter(3, callback));
    }

    public final void newToken(String token, Function1<Object, Unit> callback) {
        token.getClass();
        Object wrappedList = CollectionsKt.listOf(token);
        BasicMessageChannel basicChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.flutter_rustore_push.RuStorePushCallbacks.newToken", (MessageCodec) codec.getValue(), null);
        basicChannel.send(wrappedList, new ReplyAdapter(1, callback));
    }
}
