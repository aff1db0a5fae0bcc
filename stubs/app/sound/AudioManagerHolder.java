// Stand-in for Media3's AudioManagerCompat (TaskRunnable kind 15): the cached AudioManager.
package app.sound;

import android.media.AudioManager;

public final class AudioManagerHolder {
  public static AudioManager audioManager;

  private AudioManagerHolder() {}
}
