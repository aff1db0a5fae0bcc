// Stand-in for Media3's FlagSet, under the shrunk build's name (no registry serves it): the set flags in a.
package e3;

import android.util.SparseBooleanArray;

public final class n_2 {
  public final SparseBooleanArray a = new SparseBooleanArray();

  public n_2(int... flags) {
    for (int flag : flags) a.append(flag, true);
  }
}
