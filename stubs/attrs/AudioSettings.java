// Stand-in for Media3's AudioAttributes (AAR only), under the name CallbackRunnable gives it: the
// platform attributes it stands for.
package attrs;

public final class AudioSettings {
  public final android.media.AudioAttributes platformAttributes;

  public AudioSettings(android.media.AudioAttributes platformAttributes) {
    this.platformAttributes = platformAttributes;
  }
}
