// Stand-in for Media3's DefaultHlsPlaylistTracker.MediaPlaylistBundle (kinds 12, 13) (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package s3;

public class MediaPlaylistBundle {
  public boolean i;
  public final java.util.List<android.net.Uri> loads = new java.util.ArrayList<>();
  public android.net.Uri url;

  /** loadPlaylist. */
  public void c(boolean allowDeltaUpdates) {
    d(url);
  }

  /** loadPlaylistImmediately. */
  public void d(android.net.Uri uri) {
    loads.add(uri);
  }
}
