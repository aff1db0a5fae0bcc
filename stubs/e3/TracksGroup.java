// Stand-in for Media3's Tracks.Group (no registry serves it): a the track count,
// b the track group (its formats d), e which tracks are selected.
package e3;

public final class TracksGroup {
  public final int a;
  public final TrackGroup b;
  public final boolean[] e;
  public final int type;

  public TracksGroup(int trackType, p_2[] formats, boolean[] selected) {
    this.type = trackType;
    this.a = formats.length;
    this.b = new TrackGroup(formats);
    this.e = selected;
  }

  /** Media3's TrackGroup: its formats. */
  public static final class TrackGroup {
    public final p_2[] d;

    TrackGroup(p_2[] formats) {
      this.d = formats;
    }
  }
}
