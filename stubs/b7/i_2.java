// The Flutter embedding's io.flutter.plugin.common.BasicMessageChannel under the obfuscated name that
// the build's pigeon setUp classes give it (merged class, id 11 in the build; K is
// setMessageHandler).
package b7;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class i_2 {
  private final BasicMessageChannel<Object> channel;

  public i_2(BinaryMessenger messenger, String name, MessageCodec<Object> codec, BinaryMessenger.TaskQueue taskQueue, int id) {
    channel = new BasicMessageChannel<>(messenger, name, codec, taskQueue);
  }

  public void K(BasicMessageChannel.MessageHandler<Object> handler) {
    channel.setMessageHandler(handler);
  }
}
