// Stand-in for Media3's androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy (AAR only).
package androidx.media3.exoplayer.upstream;

public interface LoadErrorHandlingPolicy {
  /** How many locations and tracks a failed load could fall back to. */
  final class FallbackOptions {
    public final int numberOfLocations;
    public final int numberOfExcludedLocations;
    public final int numberOfTracks;
    public final int numberOfExcludedTracks;

    public FallbackOptions(int numberOfLocations, int numberOfExcludedLocations, int numberOfTracks,
        int numberOfExcludedTracks) {
      this.numberOfLocations = numberOfLocations;
      this.numberOfExcludedLocations = numberOfExcludedLocations;
      this.numberOfTracks = numberOfTracks;
      this.numberOfExcludedTracks = numberOfExcludedTracks;
    }
  }
}
