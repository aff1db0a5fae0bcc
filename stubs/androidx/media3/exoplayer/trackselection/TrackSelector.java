// Stand-in for Media3's track selector (DefaultTrackSelector, AAR only): the lock its settings are
// read under, and the settings.
package androidx.media3.exoplayer.trackselection;

public class TrackSelector {
  public final Object lock = new Object();
  public Object settings;
}
