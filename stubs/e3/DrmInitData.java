// Stand-in for Media3's DrmInitData (no registry serves it): a the scheme data
// (each with its scheme UUID b), d their count.
package e3;

import java.util.UUID;

public final class DrmInitData {
  public final SchemeData[] a;
  public final int d;

  public DrmInitData(UUID... schemes) {
    a = new SchemeData[schemes.length];
    for (int i = 0; i < schemes.length; i++) a[i] = new SchemeData(schemes[i]);
    d = a.length;
  }

  public static final class SchemeData {
    public final UUID b;

    SchemeData(UUID uuid) {
      this.b = uuid;
    }
  }
}
