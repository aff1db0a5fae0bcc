// Stand-in for Media3's FlagSet (no registry serves it): the set flags in a.
package e3;

import android.util.SparseBooleanArray;

public final class FlagSet {
  public final SparseBooleanArray a = new SparseBooleanArray();

  public FlagSet(int... flags) {
    for (int flag : flags) a.append(flag, true);
  }
}
