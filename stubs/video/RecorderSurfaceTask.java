// Stand-in for CameraX's Recorder, as its SurfaceRequest task holds it (no registry serves it): only the members that dispatch.ConfigModule uses.
package video;

import java.util.concurrent.Executor;

public final class RecorderSurfaceTask {
  public Recorder recorder;

  public static final class Recorder {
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
