// Stand-in for the record plugin's recording settings, read from a start call's arguments.
package config;

import java.util.Map;

public final class AudioConfig {
  /** The output file, or null when the recording streams to Dart. */
  public final String path;
  public final AudioCodec codec;
  public final int sampleRate;
  public final int channelCount;
  public final int bitrate;

  public AudioConfig(String path, AudioCodec codec, int sampleRate, int channelCount, int bitrate) {
    this.path = path;
    this.codec = codec;
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.bitrate = bitrate;
  }

  public static AudioConfig of(Map<String, Object> arguments, String path) {
    return new AudioConfig(path, AudioCodec.of(value(arguments, "encoder", "aacLc")),
        value(arguments, "sampleRate", 44100), value(arguments, "numChannels", 2),
        value(arguments, "bitRate", 128000));
  }

  @SuppressWarnings("unchecked")
  private static <T> T value(Map<String, Object> arguments, String key, T missing) {
    Object value = arguments.get(key);
    return value == null ? missing : (T) value;
  }
}
