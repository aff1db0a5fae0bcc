// Stand-in for CameraX's Api29Impl for AudioRecord (no registry serves it): only the members that dispatch.ConfigModule uses.
package compat;

import android.media.AudioManager;
import android.media.AudioRecord;
import java.util.concurrent.Executor;

public final class AudioRecordApi29 {
  private AudioRecordApi29() {}

  public static void registerCallback(AudioRecord record, Executor executor, AudioManager.AudioRecordingCallback callback) {
    record.registerAudioRecordingCallback(executor, callback);
  }

  public static void unregisterCallback(AudioRecord record, AudioManager.AudioRecordingCallback callback) {
    record.unregisterAudioRecordingCallback(callback);
  }
}
