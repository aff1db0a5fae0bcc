package s2;

import android.content.SharedPreferences;

/** The SDK's preferences being edited (DataStore's MutablePreferences), written through to the app's SharedPreferences. */
public final class MutablePreferences {
    public final SharedPreferences preferences;

    public MutablePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Sets the key's value. */
    public void d(PreferencesKey key, Object value) {
        preferences.edit().putString(key.name, String.valueOf(value)).commit();
    }
}
