// Stand-in for the Flutter embedding's io.flutter.plugin.common.BasicMessageChannel.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
  public interface Reply<T> {
    void reply(T reply);
  }

  public interface MessageHandler<T> {
    void onMessage(T message, Reply<T> reply);
  }

  private final BinaryMessenger messenger;
  private final String name;
  private final MessageCodec<T> codec;

  public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
    this(messenger, name, codec, null);
  }

  /**
   * The task queue is ignored here, while the library passes it to the messenger along with the
   * handler.
   */
  public BasicMessageChannel(
      BinaryMessenger messenger, String name, MessageCodec<T> codec, BinaryMessenger.TaskQueue taskQueue) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void send(T message) {
    send(message, null);
  }

  public void send(T message, Reply<T> callback) {
    messenger.send(
        name,
        codec.encodeMessage(message),
        callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
  }

  public void setMessageHandler(MessageHandler<T> handler) {
    // A handler exception propagates here, while the library logs it and replies with null.
    messenger.setMessageHandler(name, handler == null ? null
        : (message, reply) -> handler.onMessage(
            codec.decodeMessage(message), response -> reply.reply(codec.encodeMessage(response))));
  }
}
