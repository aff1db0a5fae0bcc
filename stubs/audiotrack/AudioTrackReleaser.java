// Stand-in for Media3's DefaultAudioSink release executor state (no registry serves it): only the members that dispatch.ConfigModule uses.
package audiotrack;

import java.util.concurrent.ExecutorService;

public final class AudioTrackReleaser {
  private AudioTrackReleaser() {}

  public static final Object lock = new Object();
  public static int pendingCount;
  public static ExecutorService executor;
}
