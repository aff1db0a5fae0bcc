package ru.galteria.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.Robolectric;

/** Calls MainActivity's method channels as the Dart side does. */
public final class DartSide {
  static final Object NOT_IMPLEMENTED = "not implemented";

  /** Dart's reference to an instance in a pigeon proxy API's message. */
  public static final class Ref {
    public final long id;

    public Ref(long id) {
      this.id = id;
    }
  }

  /** Dart's side of a pigeon proxy API's codec: a Ref is written as its instance. */
  public static final StandardMessageCodec PIGEON = new StandardMessageCodec() {
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      if (value instanceof Ref) {
        stream.write(128);
        super.writeValue(stream, ((Ref) value).id);
      } else {
        super.writeValue(stream, value);
      }
    }
  };

  private DartSide() {}

  /** Starts MainActivity in front, with window focus, as Android does. */
  static MainActivity launch() {
    return Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
  }

  /** Listens on an event channel as Dart does; each event (or FlutterException) goes to events. */
  static void listen(BinaryMessenger dart, String channel, java.util.List<Object> events) throws InterruptedException {
    dart.setMessageHandler(channel, (message, reply) -> {
      try {
        events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(message));
      } catch (FlutterException e) {
        events.add(e);
      }
      reply.reply(null);
    });
    invoke(dart, channel, "listen", null);
  }

  static BinaryMessenger of(MainActivity activity) {
    return activity.getFlutterEngine().getDartExecutor().getDartSide();
  }

  /**
   * Sends the call and runs the main looper until the reply comes (two minutes at most: the
   * plugins' workers run ffmpeg and tesseract on a busy machine). Answers the
   * success value or NOT_IMPLEMENTED; an error reply throws FlutterException.
   */
  static Object invoke(BinaryMessenger dart, String channel, String method, Object arguments)
      throws InterruptedException {
    AtomicReference<Object> answer = new AtomicReference<>();
    dart.send(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
      try {
        answer.set(reply == null ? NOT_IMPLEMENTED : new Object[] {StandardMethodCodec.INSTANCE.decodeEnvelope(reply)});
      } catch (FlutterException e) {
        answer.set(e);
      }
    });
    for (int i = 0; answer.get() == null && i < 2400; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (answer.get() == null) {
        Thread.sleep(50);
      }
    }
    Object value = answer.get();
    if (value instanceof FlutterException) {
      throw (FlutterException) value;
    } else if (value == null) {
      throw new AssertionError("no reply on " + channel + " to " + method);
    }
    return value == NOT_IMPLEMENTED ? value : ((Object[]) value)[0];
  }
}
