// Stand-in for Media3's MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue (R8 filed the static here) (no registry serves it): only the members that dispatch.ConfigModule uses.
package app.pigeon;

public final class CompressionCallback {
  private CompressionCallback() {}

  /** The period the player is in: with no player position to match, the first queued period. */
  public static common.PeriodId findCurrentPeriod(Object player, com.google.common.collect.ImmutableList<?> periods, common.PeriodId playingPeriod, playback.PlaybackTimeline timeline) {
    return periods.isEmpty() ? playingPeriod : (common.PeriodId) periods.get(0);
  }
}
