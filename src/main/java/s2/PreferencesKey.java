package s2;

/** A preferences key of the SDK's preference stores (DataStore's Preferences.Key). */
public final class PreferencesKey {
    public final String name;

    public PreferencesKey(String name) {
        this.name = name;
    }
}
