// Stand-in for Media3's Tracks, under the shrunk build's name (no registry serves it): the groups (a) and
// whether a track of a type is selected (a(type)).
package e3;

public final class c1_2 {
  public final dd.ImmutableList a;

  public c1_2(b1_2... groups) {
    this.a = dd.ImmutableList.o(java.util.Arrays.asList(groups));
  }

  /** isTypeSelected. */
  public boolean a(int trackType) {
    for (Object item : a) {
      b1_2 group = (b1_2) item;
      if (group.type != trackType) continue;
      for (boolean selected : group.e) if (selected) return true;
    }
    return false;
  }
}
