// Stand-in for Media3's ExoPlayerImpl (no registry serves it): only the members that dispatch.ConfigModule uses.
package player;

public class PlayerImpl {
  public playback.PlaybackTimeline timeline = new playback.PlaybackTimeline();

  public playback.PlaybackTimeline currentTimeline() {
    return timeline;
  }
}
