// Stand-in for the record plugin's encoder names, as Dart sends them ("aacLc", "wav", ...).
package config;

public enum AudioCodec {
  AacLc,
  AacEld,
  AacHe,
  AmrNb,
  AmrWb,
  Flac,
  Pcm16bits,
  Opus,
  Wav;

  /** The codec of a Dart encoder name; IllegalArgumentException for an unknown one. */
  public static AudioCodec of(String name) {
    return valueOf(Character.toUpperCase(name.charAt(0)) + name.substring(1));
  }
}
