// Stand-in for Media3's Timeline (no registry serves it): only the members that dispatch.ConfigModule uses.
package playback;

public class PlaybackTimeline {}
