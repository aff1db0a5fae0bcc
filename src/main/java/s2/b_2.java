package s2;

import android.content.SharedPreferences;

/** The SDK's preferences being edited (DataStore's MutablePreferences), written through to the app's SharedPreferences. */
public final class b_2 {
    public final SharedPreferences preferences;

    public b_2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Sets the key's value. */
    public void d(e_2 key, Object value) {
        preferences.edit().putString(key.name, String.valueOf(value)).commit();
    }
}
