package s2;

/** A preferences key of the SDK's preference stores (DataStore's Preferences.Key). */
public final class e_2 {
    public final String name;

    public e_2(String name) {
        this.name = name;
    }
}
