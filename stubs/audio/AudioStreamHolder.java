// Stand-in for CameraX's AudioStreamImpl, as its callback task holds it (no registry serves it): only the members that dispatch.ConfigModule uses.
package audio;

import android.media.AudioRecord;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioStreamHolder {
  public Stream stream;

  public static final class Stream {
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean released = new AtomicBoolean();
    public Object callback;
    public Executor callbackExecutor;
    public RecordingCallback recordingCallback;
    public AudioRecord audioRecord;

    public void ensureNotReleased() {
      if (released.get()) throw new IllegalStateException("AudioStream has been released.");
    }
  }
}
