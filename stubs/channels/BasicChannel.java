// The Flutter embedding's io.flutter.plugin.common.BasicMessageChannel under the name that the
// build's pigeon setUp classes and dispatch.ConfigModule give it (merged class, id 11 in the build;
// setHandler is setMessageHandler).
package channels;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public class BasicChannel {
  private final BasicMessageChannel<Object> channel;

  public BasicChannel(BinaryMessenger messenger, String name, MessageCodec<Object> codec, BinaryMessenger.TaskQueue taskQueue, int id) {
    channel = new BasicMessageChannel<>(messenger, name, codec, taskQueue);
  }

  public void setMessageHandler(BasicMessageChannel.MessageHandler<Object> handler) {
    channel.setMessageHandler(handler);
  }

  public void setHandler(BasicMessageChannel.MessageHandler<Object> handler) {
    channel.setMessageHandler(handler);
  }

  public void send(Object message, BasicMessageChannel.Reply<Object> reply) {
    channel.send(message, reply);
  }
}
