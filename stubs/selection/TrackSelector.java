// Stand-in for Media3's DefaultTrackSelector, under the name this build gives it: the lock its
// settings are read under, and the settings.
package selection;

public class TrackSelector {
  public final Object lock = new Object();
  public Object settings;
}
