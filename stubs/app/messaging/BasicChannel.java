// The Flutter embedding's BasicMessageChannel (channels.BasicChannel) under the name that
// SslDNameChannelSetup gives it.
package app.messaging;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class BasicChannel extends channels.BasicChannel {
  public BasicChannel(BinaryMessenger messenger, String name, MessageCodec<Object> codec, BinaryMessenger.TaskQueue taskQueue, int id) {
    super(messenger, name, codec, taskQueue, id);
  }
}
