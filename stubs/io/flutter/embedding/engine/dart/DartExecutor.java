// Stand-in for the Flutter embedding's io.flutter.embedding.engine.dart.DartExecutor. No Dart VM
// runs: messages are delivered in process. Platform handlers receive what the Dart side sends;
// what the platform sends goes to the handlers that the Dart side (getDartSide()) set. As in
// Flutter, a message to a platform channel with no handler is answered with null, and one to a
// Dart channel with no handler waits in the channel's buffer until Dart sets one.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
  private final Map<String, BinaryMessageHandler> platformHandlers = new HashMap<>();
  private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();
  private final Map<String, List<Runnable>> channelBuffers = new HashMap<>();
  private final BinaryMessenger dartSide = new BinaryMessenger() {
    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
      deliver(platformHandlers, channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
      register(dartHandlers, channel, handler);
      List<Runnable> buffered;
      synchronized (DartExecutor.class) {
        buffered = handler == null ? null : channelBuffers.remove(channel);
      }
      if (buffered != null) {
        buffered.forEach(Runnable::run);
      }
    }
  };

  public BinaryMessenger getBinaryMessenger() {
    return this;
  }

  /** The Dart isolate's end of the messenger: what it sends reaches the platform handlers. */
  public BinaryMessenger getDartSide() {
    return dartSide;
  }

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    synchronized (DartExecutor.class) {
      if (!dartHandlers.containsKey(channel)) {
        channelBuffers.computeIfAbsent(channel, key -> new ArrayList<>())
            .add(() -> deliver(dartHandlers, channel, message, callback));
        return;
      }
    }
    deliver(dartHandlers, channel, message, callback);
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    register(platformHandlers, channel, handler);
  }

  private static synchronized void register(
      Map<String, BinaryMessageHandler> handlers, String channel, BinaryMessageHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  private static void deliver(Map<String, BinaryMessageHandler> handlers, String channel,
      ByteBuffer message, BinaryReply callback) {
    BinaryMessageHandler handler;
    synchronized (DartExecutor.class) {
      handler = handlers.get(channel);
    }
    flip(message);
    if (handler == null) {
      if (callback != null) {
        callback.reply(null);
      }
      return;
    }
    handler.onMessage(message, reply -> {
      flip(reply);
      if (callback != null) {
        callback.reply(reply);
      }
    });
  }

  /** Encoders leave the position at the end of what they wrote; the reader starts at 0. */
  private static void flip(ByteBuffer buffer) {
    if (buffer != null && buffer.position() > 0) {
      buffer.flip();
    }
  }
}
