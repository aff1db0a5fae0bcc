// Stand-in for Media3's HlsMediaChunk (kind 12), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package r3;

public class j {
  public android.net.Uri m;
}
