// Stand-in for Media3's Tracks (no registry serves it): the groups (a) and
// whether a track of a type is selected (a(type)).
package e3;

public final class Tracks {
  public final dd.ImmutableList a;

  public Tracks(TracksGroup... groups) {
    this.a = dd.ImmutableList.o(java.util.Arrays.asList(groups));
  }

  /** isTypeSelected. */
  public boolean a(int trackType) {
    for (Object item : a) {
      TracksGroup group = (TracksGroup) item;
      if (group.type != trackType) continue;
      for (boolean selected : group.e) if (selected) return true;
    }
    return false;
  }
}
