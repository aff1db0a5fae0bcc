/*
 * Forwards events from native code to a Flutter event channel. The constructor registers a stream
 * handler for the named channel, and success and error go to whatever sink is stored in
 * subscription. endOfStream closes the stream through cancel.
 */
package app.player;

import io.flutter.plugin.common.EventChannel;

import io.flutter.plugin.common.BinaryMessenger;

import gk.EventStreamHandler;

import java.util.concurrent.atomic.AtomicReference;

public final class EventSubscription implements EventChannel.EventSink {

    public EventChannel.IncomingStreamRequestHandler.EventSinkImplementation subscription;

    public EventSubscription(BinaryMessenger messenger, String name) {
        new EventChannel(messenger, name).setStreamHandler(new EventStreamHandler(3, this));
    }

    @Override
    public final void success(Object event) {
        // While no sink is stored, events are dropped rather than queued.
        if (this.subscription != null) {
            this.subscription.success(event);
        }
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        if (this.subscription != null) {
            this.subscription.error(errorCode, errorMessage, errorDetails);
        }
    }

    @Override
    public final void endOfStream() {
        cancel();
    }

    public final void cancel() {
        EventChannel.IncomingStreamRequestHandler.EventSinkImplementation sub = this.subscription;
        if (sub != null) {
            EventChannel.IncomingStreamRequestHandler ownerRepo = sub.owner;
            // getAndSet lets the end signal go out at most once per sink, and only while that sink
            // is still the owner's active one. The null message on the channel name is what closes
            // the stream.
            if (!sub.hasEnded.getAndSet(true) && ((AtomicReference) ownerRepo.activeSink).get() == sub) {
                EventChannel repo = (EventChannel) ownerRepo.channel;
                ((BinaryMessenger) repo.messenger).send((String) repo.name, null);
            }
        }
    }
}
