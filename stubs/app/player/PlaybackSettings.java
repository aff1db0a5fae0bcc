// Stand-in for Media3's VideoSize (TaskRunnable kind 27, else).
package app.player;

public final class PlaybackSettings {
  public final int width;
  public final int height;

  public PlaybackSettings(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
