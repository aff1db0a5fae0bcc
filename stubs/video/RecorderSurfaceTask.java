// Stand-in for CameraX's Recorder, as its SurfaceRequest task holds it (no registry serves it): only the members that dispatch.ConfigModule uses.
package video;

import java.util.concurrent.Executor;

public final class RecorderSurfaceTask {
  public Recorder recorder;

  /** CameraX's Recorder: one type with app.video.VideoRecorder. */
  public static final class Recorder extends app.video.VideoRecorder {
    public support.EncoderSession encoderSession;
    public Object encoderFactory;
    public Executor sequentialExecutor;
    public Executor executor;
    public Object mediaSettingsSource;
    public Object encoderProfiles;
    public boolean dataSpaceWorkaround;
    public codec.VideoConfig videoConfig;
    public boolean persistentRecording;

    public boolean canReconfigure() {
      return !persistentRecording;
    }
  }
}
