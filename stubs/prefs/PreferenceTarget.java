// Stand-in for Tink's SharedPrefKeysetWriter as this build names it: the editor of the
// preferences file and the key that the keyset is stored under.
package prefs;

import android.content.Context;

public final class PreferenceTarget {
  public final Object editor;
  public final Object prefKey;

  public PreferenceTarget(Context context, String keysetName, String prefFileName) {
    this.editor = context.getApplicationContext()
        .getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit();
    this.prefKey = keysetName;
  }
}
