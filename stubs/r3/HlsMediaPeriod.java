// Stand-in for Media3's HlsMediaPeriod (kind 12) (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package r3;

public class HlsMediaPeriod {
  public Tracker b;

  /** DefaultHlsPlaylistTracker: d holds a bundle per playlist uri. */
  public static final class Tracker {
    public final java.util.Map<android.net.Uri, s3.MediaPlaylistBundle> d = new java.util.HashMap<>();
  }
}
