// Stand-in for Media3's androidx.media3.exoplayer.trackselection.ExoTrackSelection (AAR only).
package androidx.media3.exoplayer.trackselection;

public interface ExoTrackSelection {
  int length();

  boolean isTrackExcluded(int index, long nowMs);
}
