/*
 * Flutter host activity that wires plugins and four MethodChannels to native handlers when the
 * engine is configured. It owns a MediaPlayer that is released on stop and a lazily built
 * TextRecognizer that is closed on destroy. The static helpers map codec and MIME strings to
 * canonical lower-case forms, and isRingerOn reports whether the device can play sounds audibly.
 */
package ru.galteria.app;

import android.media.AudioManager;
import android.media.MediaPlayer;

import io.flutter.plugin.common.MethodChannel;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterFragmentActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class MainActivity extends FlutterFragmentActivity {
  public MediaPlayer player;
  public final kotlin.Lazy recognizerLazy = kotlin.LazyKt.lazy(
    new recognition.RecognizerFactory(7)
  );

  @Override
  public final void configureFlutterEngine(FlutterEngine flutterEngine) {
    final DartExecutor dartExecutor =
      flutterEngine.getDartExecutor();
    FlutterFragment flutterFragment = this.flutterFragment;
    // When the field is unset, the fragment is looked up by its tag instead.
    if (flutterFragment == null) {
      flutterFragment =
        (FlutterFragment) getSupportFragmentManager().findFragmentByTag("flutter_fragment");
    }
    // EnginePlugins registration runs only when no fragment is found or the fragment has no
    // injected engine.
    boolean registeredDuringAutoRegistration =
      flutterFragment != null &&
      flutterFragment.isFlutterEngineInjected();
    if (!registeredDuringAutoRegistration) {
      app.pigeon.EnginePlugins.register(flutterEngine);
    }

    Object defaultCodec = io.flutter.plugin.common.StandardMethodCodec.INSTANCE;
    new MethodChannel(
      dartExecutor.getBinaryMessenger(),
      "app.norderia/payment_sounds"
    ).setMethodCallHandler(new app.channel.MediaCallHandler(this, 0));

    io.flutter.plugin.common.BinaryMessenger messenger = dartExecutor.getBinaryMessenger();
    icons.AppIconManager mediaBridge = new icons.AppIconManager(this);
    new MethodChannel(
      messenger,
      "app.norderia/app_icon"
    ).setMethodCallHandler(new plugin.camera.ChannelHandler(8, mediaBridge));
    new MethodChannel(
      messenger,
      "app.norderia/listing_screenshot_ocr"
    ).setMethodCallHandler(new app.channel.MediaCallHandler(this, 1));
    new MethodChannel(
      messenger,
      "app.norderia/chat_media_probe"
    ).setMethodCallHandler(new app.channel.MediaCallHandler(this, 2));
  }

  @Override
  public final void onDestroy() {
    ((com.google.mlkit.vision.text.TextRecognizer) recognizerLazy.getValue()).close();
    super.onDestroy();
  }

  @Override
  public final void onStop() {
    MediaPlayer p = player;
    // Clearing the field after release keeps later code from using a released player.
    if (p != null) p.release();
    player = null;
    super.onStop();
  }

  public final boolean isRingerOn() {
    Object maybeAudio = getSystemService(AUDIO_SERVICE);
    AudioManager am = (AudioManager) maybeAudio;
    // Silent or vibrate ringer mode, a muted system stream or a window without focus each makes
    // this false.
    return hasWindowFocus()
      && am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL
      && am.getStreamVolume(AudioManager.STREAM_SYSTEM) > 0;
  }

  public static final int DEFAULT_VALUE = 0;

  public static String normalizeAudioCodec(String raw) {
    // Locale.ROOT keeps the lowercasing independent of the device language.
    String codec = StringsKt.trim(raw).toString()
      .toLowerCase(Locale.ROOT);
    switch (codec) {
      case "aac-lc":
      case "audio/mp4a-latm":
      case "aac":
      case "mp4a":
      case "audio/aac":
        return "aac";
      default:
        // Unknown values lose only an "audio/" prefix: " Audio/Opus " becomes "opus", and "flac"
        // is returned unchanged.
        return StringsKt.substringAfter(codec, "audio/", codec);
    }
  }

  public static String normalizeVideoCodec(String raw) {
    String codec = StringsKt.trim(raw).toString()
      .toLowerCase(Locale.ROOT);
    switch (codec) {
      case "avc":
      case "avc1":
      case "avc3":
      case "h264":
      case "h.264":
      case "video/avc":
        return "h264";
      case "hevc":
      case "hvc1":
      case "hev1":
      case "h265":
      case "h.265":
      case "video/hevc":
        return "h265";
      default:
        // For example, "AVC1" maps to "h264", while "VIDEO/VP9" falls through to this branch and
        // becomes "vp9".
        return StringsKt.substringAfter(codec, "video/", codec);
    }
  }

  public static String normalizeAudioMimeType(String raw) {
    String mime = StringsKt.trim(raw).toString()
      .toLowerCase(Locale.ROOT);
    switch (mime) {
      case "audio/mp4a-latm":
      case "audio/x-m4a":
        // "audio/x-m4a" becomes "audio/mp4"; every other value is returned only trimmed and
        // lower-cased.
        return "audio/mp4";
      default:
        return mime;
    }
  }
}
