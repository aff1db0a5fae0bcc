// Stand-in for the Flutter embedding's BasicMessageChannel, under R8's merged constructor (task queue and a class id) (no registry serves it): only the members that dispatch.ConfigModule uses.
package transport;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class MessageChannel {
  private final BasicMessageChannel<Object> channel;

  public MessageChannel(BinaryMessenger messenger, String name, MessageCodec<Object> codec, Object taskQueue, int kind) {
    channel = new BasicMessageChannel<>(messenger, name, codec);
  }

  public void send(Object message, BasicMessageChannel.Reply<Object> reply) {
    channel.send(message, reply);
  }
}
