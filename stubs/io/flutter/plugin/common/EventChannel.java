// Stand-in for the Flutter embedding's io.flutter.plugin.common.EventChannel: "listen" and "cancel"
// arrive as method calls; events go back to Dart as success or error envelopes, and the end of
// the stream as an empty message.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class EventChannel {
  public interface EventSink {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void endOfStream();
  }

  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
  }

  public final BinaryMessenger messenger;
  public final String name;
  private final MethodCodec codec;

  public EventChannel(BinaryMessenger messenger, String name) {
    this(messenger, name, StandardMethodCodec.INSTANCE);
  }

  public EventChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void setStreamHandler(StreamHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : new IncomingStreamRequestHandler(handler));
  }

  /** Serves the stream's "listen" and "cancel" calls; one sink is active at a time. */
  public final class IncomingStreamRequestHandler implements BinaryMessenger.BinaryMessageHandler {
    /**
     * These fields, including channel and owner, are public here, while the library keeps this
     * handler and its state private.
     */
    public final StreamHandler handler;
    public final AtomicReference<EventSink> activeSink = new AtomicReference<>(null);
    public final EventChannel channel = EventChannel.this;

    IncomingStreamRequestHandler(StreamHandler handler) {
      this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
      MethodCall call = codec.decodeMethodCall(message);
      if (call.method.equals("listen")) {
        EventSink sink = new EventSinkImplementation();
        if (activeSink.getAndSet(sink) != null) {
          // An exception from this onCancel propagates and stops the listen here, while the
          // library logs it and goes on to onListen.
          handler.onCancel(null);
        }
        try {
          handler.onListen(call.arguments, sink);
          reply.reply(codec.encodeSuccessEnvelope(null));
        } catch (RuntimeException e) {
          activeSink.set(null);
          reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
        }
      } else if (call.method.equals("cancel")) {
        if (activeSink.getAndSet(null) == null) {
          reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
          return;
        }
        // An exception from onCancel propagates here without a reply, while the library logs it
        // and replies with an error envelope.
        handler.onCancel(call.arguments);
        reply.reply(codec.encodeSuccessEnvelope(null));
      } else {
        reply.reply(null);
      }
    }

    /** Sends events to Dart while it is the active sink and has not ended. */
    public final class EventSinkImplementation implements EventSink {
      public final AtomicBoolean hasEnded = new AtomicBoolean(false);
      public final IncomingStreamRequestHandler owner = IncomingStreamRequestHandler.this;

      @Override
      public void success(Object event) {
        if (!hasEnded.get() && activeSink.get() == this) {
          messenger.send(name, codec.encodeSuccessEnvelope(event));
        }
      }

      @Override
      public void error(String errorCode, String errorMessage, Object errorDetails) {
        if (!hasEnded.get() && activeSink.get() == this) {
          messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
        }
      }

      @Override
      public void endOfStream() {
        if (!hasEnded.getAndSet(true) && activeSink.get() == this) {
          messenger.send(name, null);
        }
      }
    }
  }
}
