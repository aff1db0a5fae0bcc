// The Flutter embedding's io.flutter.plugin.common.BasicMessageChannel under the obfuscated name that
// the build's pigeon setUp classes give it (merged class, id 11 in the build; K is
// setMessageHandler). The same merged class is the push SDK's device-id file store: a text file in
// the app's files directory, read by t and written by F (through CacheAction kind 0) on the IO
// dispatcher.
package b7;

import result.ResultWrapper;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class i_2 {
  private final BasicMessageChannel<Object> channel;
  public final Object e;

  public i_2(android.content.Context context, String fileName) {
    channel = null;
    e = new kotlin.Lazy<Object>() {
      private final kotlin.Lazy<Object> file = kotlin.LazyKt.lazy(() -> new java.io.File(context.getFilesDir(), fileName));

      @Override
      public Object getValue() {
        return file.getValue();
      }

      @Override
      public boolean isInitialized() {
        return file.isInitialized();
      }
    };
  }

  /** The merged class's camera-pipe kind: b provides the CameraManager, c the camera threads. */
  public Object b;
  public Object c;

  /** The merged class's Recorder kind (9): the audio encoder's callback, holding the recorder (b) and the audio-encoding completer (c). */
  public i_2(Object recorder, Object completer, Object sourceCallback, Object recording, int kind, boolean unused) {
    channel = null;
    e = null;
    b = recorder;
    c = completer;
  }

  public i_2(BinaryMessenger messenger, String name, MessageCodec<Object> codec, BinaryMessenger.TaskQueue taskQueue, int id) {
    e = null;
    channel = new BasicMessageChannel<>(messenger, name, codec, taskQueue);
  }

  public void K(BasicMessageChannel.MessageHandler<Object> handler) {
    channel.setMessageHandler(handler);
  }

  /** Reads the file: its text, or a failure (NoValueException when there is none, StorageIoException(0) when unreadable). */
  public Object t(kotlin.coroutines.Continuation<Object> completion) {
    app.cache.ReadContinuation cont;
    if (completion instanceof app.cache.ReadContinuation && (((app.cache.ReadContinuation) completion).label & Integer.MIN_VALUE) != 0) {
      cont = (app.cache.ReadContinuation) completion;
      cont.label -= Integer.MIN_VALUE;
    } else {
      cont = new app.cache.ReadContinuation(this, dj.StateMachineContinuation.of(completion));
    }
    if (cont.label == 0) {
      cont.label = 1;
      java.io.File file = (java.io.File) ((kotlin.Lazy<?>) e).getValue();
      kotlin.jvm.functions.Function2<Object, Object, Object> read = (scope, k) -> {
        if (!file.isFile()) {
          return new xi.ResultFailure(new app.cache.NoValueException());
        }
        try {
          return kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
        } catch (Exception failure) {
          return new xi.ResultFailure(new app.cache.StorageIoException(0, failure));
        }
      };
      Object result = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), (kotlin.jvm.functions.Function2) read, cont);
      return result;
    }
    return cont.result;
  }

  /** Writes the text to the file through CacheAction kind 0: Unit, or a failure. */
  public Object F(String value, kotlin.coroutines.Continuation<Object> completion) {
    app.cache.WriteContinuation cont;
    if (completion instanceof app.cache.WriteContinuation && (((app.cache.WriteContinuation) completion).label & Integer.MIN_VALUE) != 0) {
      cont = (app.cache.WriteContinuation) completion;
      cont.label -= Integer.MIN_VALUE;
    } else {
      cont = new app.cache.WriteContinuation(this, dj.StateMachineContinuation.of(completion));
    }
    Object result = cont.result;
    if (cont.label == 0) {
      cont.label = 1;
      app.cache.CacheAction write = new app.cache.CacheAction(this, value, null, 0);
      kotlin.jvm.functions.Function2<Object, Object, Object> block =
          (scope, k) -> write.invoke(scope, k);
      result = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), (kotlin.jvm.functions.Function2) block, cont);
      if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
        return result;
      }
    }
    return ((ResultWrapper) result).a;
  }

  /** send. */
  public void E(Object message, BasicMessageChannel.Reply<Object> reply) {
    channel.send(message, reply);
  }
}
