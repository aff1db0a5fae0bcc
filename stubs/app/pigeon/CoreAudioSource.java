// Stand-in for the record plugin's encoder selection: the format for the config's codec, its
// MediaFormat and container, and the encoder that fills it.
package app.pigeon;

import android.media.MediaFormat;
import app.audio.encoder.AudioTypeOrdinalMap;
import app.audio.encoder.CodecFactory;
import app.audio.encoder.SampleRateCodecFactory;
import app.encoding.AudioEncoder;
import app.media.ContainerWriter;
import app.recorder.RecordingSession;
import config.AudioConfig;
import kotlin.Pair;
import pigeon.EncoderFactory;

public final class CoreAudioSource {
  private CoreAudioSource() {}

  public static EncoderFactory factory(AudioConfig config) {
    switch (AudioTypeOrdinalMap.$SwitchMap$config$AudioCodec[config.codec.ordinal()]) {
      case 1:
      case 2:
      case 3:
        return new CodecFactory(0);
      case 4:
        return new SampleRateCodecFactory(0);
      case 5:
        return new SampleRateCodecFactory(1);
      case 6:
        return new SampleRateCodecFactory(2);
      case 7:
        return new CodecFactory(1);
      case 8:
        return new SampleRateCodecFactory(3);
      default:
        return new CodecFactory(2);
    }
  }

  public static Pair<AudioEncoder, MediaFormat> create(AudioConfig config, RecordingSession session) throws Exception {
    EncoderFactory factory = factory(config);
    if (!factory.isSupported(config)) {
      throw new IllegalArgumentException("Encoder is not supported: " + config.codec);
    }
    MediaFormat format = factory.createMediaFormat(config);
    ContainerWriter container = factory.createEncoder(format, config.path);
    if (container == null) {
      throw new IllegalArgumentException("No container for " + config.codec + (config.path == null ? " without a path" : ""));
    }
    return new Pair<>(new AudioEncoder(format, container, session), format);
  }
}
