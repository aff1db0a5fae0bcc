// Stand-in for the record plugin's plugin class and method handler: one recorder per id, with its
// state and stream event channels.
package app.recorder;

import androidx.lifecycle.x0_2;
import app.bridge.PluginBridge;
import app.pigeon.CoreAudioSource;
import config.AudioConfig;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;

public final class RecordPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  private final Map<String, Recorder> recorders = new HashMap<>();
  private MethodChannel channel;
  private FlutterPluginBinding binding;

  private static final class Recorder {
    final x0_2 states = new x0_2();
    final PluginBridge stream = new PluginBridge();
    RecordingSession session;
  }

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {
    this.binding = binding;
    channel = new MethodChannel(binding.getBinaryMessenger(), "com.llfbandit.record/messages");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    String id = call.argument("recorderId");
    if (call.method.equals("create")) {
      Recorder recorder = new Recorder();
      new EventChannel(binding.getBinaryMessenger(), "com.llfbandit.record/events/" + id).setStreamHandler(recorder.states);
      new EventChannel(binding.getBinaryMessenger(), "com.llfbandit.record/eventsRecord/" + id).setStreamHandler(recorder.stream);
      recorders.put(id, recorder);
      result.success(null);
      return;
    }
    Recorder recorder = recorders.get(id);
    if (recorder == null) {
      result.error("record", "Recorder has not yet been created or has already been disposed.", null);
      return;
    }
    RecordingSession session = recorder.session;
    try {
      switch (call.method) {
        case "start":
        case "startStream":
          if (session != null) {
            session.stop();
          }
          AudioConfig config = AudioConfig.of(call.arguments(), call.method.equals("start") ? call.argument("path") : null);
          recorder.session = new RecordingSession(config, recorder.states, recorder.stream);
          recorder.session.start();
          result.success(null);
          break;
        case "pause":
          if (session != null) {
            session.pause();
          }
          result.success(null);
          break;
        case "resume":
          if (session != null) {
            session.resume();
          }
          result.success(null);
          break;
        case "stop":
        case "dispose":
          recorder.session = null;
          if (session != null) {
            session.stop();
          }
          if (call.method.equals("dispose")) {
            recorders.remove(id);
          }
          result.success(session == null ? null : session.config.path);
          break;
        case "isRecording":
          result.success(session != null && session.isRecording() && !session.paused.get());
          break;
        case "isPaused":
          result.success(session != null && session.paused.get());
          break;
        case "isEncoderSupported":
          AudioConfig asked = AudioConfig.of(call.arguments(), null);
          result.success(CoreAudioSource.factory(asked).isSupported(asked));
          break;
        default:
          // The record plugin's other calls, such as cancel, hasPermission, getAmplitude and
          // listInputDevices, end up here and get notImplemented in this stub.
          result.notImplemented();
      }
    } catch (Exception e) {
      recorder.session = null;
      result.error("record", e.getMessage(), null);
    }
  }
}
