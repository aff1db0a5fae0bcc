package icons;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

/**
 * Switches the launcher icon. Each icon is a launcher activity-alias named
 * {@code ru.galteria.app.Icon.<id>}; exactly one is enabled, and its id is the current icon.
 */
public final class AppIconManager {
    public static final String DEFAULT_ICON = "default";

    private final Activity activity;
    private final List<String> availableIcons = Arrays.asList(DEFAULT_ICON, "dark");

    public AppIconManager(Activity activity) {
        this.activity = activity;
    }

    public List<String> getAvailableIcons() {
        return availableIcons;
    }

    public String currentIconId() {
        PackageManager packageManager = activity.getPackageManager();
        for (String id : availableIcons) {
            int state = packageManager.getComponentEnabledSetting(alias(id));
            // An alias left at its manifest default is enabled only for the default icon.
            if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                || (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && id.equals(DEFAULT_ICON))) {
                return id;
            }
        }
        return DEFAULT_ICON;
    }

    public void applyIcon(String id) {
        PackageManager packageManager = activity.getPackageManager();
        // The new alias is enabled before the others are disabled, so a launcher entry always exists.
        packageManager.setComponentEnabledSetting(
            alias(id), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        for (String other : availableIcons) {
            if (!other.equals(id)) {
                packageManager.setComponentEnabledSetting(
                    alias(other), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
    }

    private ComponentName alias(String id) {
        return new ComponentName(activity.getPackageName(), "ru.galteria.app.Icon." + id);
    }
}
