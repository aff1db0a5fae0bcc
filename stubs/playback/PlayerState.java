// Stand-in for Media3's ExoPlayerImpl, under the name this build gives it: it may be used only on
// the thread that made it, and its playback info holds a list of entries.
package playback;

import java.util.List;

public final class PlayerState {
  private final Thread applicationThread = Thread.currentThread();
  public final Info info;

  public PlayerState(List entries) {
    this.info = new Info(entries);
  }

  public void checkThread() {
    if (Thread.currentThread() != applicationThread) {
      throw new IllegalStateException("Player is accessed on the wrong thread.");
    }
  }

  public static final class Info {
    public final List entries;

    public Info(List entries) {
      this.entries = entries;
    }
  }
}
