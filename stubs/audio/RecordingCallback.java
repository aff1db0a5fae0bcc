// Stand-in for CameraX's AudioStreamImpl.AudioRecordingApi29Callback (no registry serves it): only the members that dispatch.ConfigModule uses.
package audio;

import android.media.AudioManager;

public final class RecordingCallback extends AudioManager.AudioRecordingCallback {
  public final AudioStreamHolder.Stream stream;

  public RecordingCallback(AudioStreamHolder.Stream stream) {
    this.stream = stream;
  }
}
