/*
 * Holds process-wide activity state in static fields. The registered lifecycle callbacks record
 * the activity last resumed and clear it on pause or destroy. The plugin writes the bound
 * activity, the registered application and the engine flag. The volatile fields are read across
 * threads without locking, and application is written only inside blocks synchronized on instance.
 */
package app.norderia.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Process-wide tracker of the resumed activity and of the activity the plugin is bound to.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Single instance that is registered with, and unregistered from, the application as the
     * lifecycle callback, and that also serves as the lock for those steps.
     */
    public static final ActivityTracker instance = new ActivityTracker();

    public static volatile boolean engineAttached = false;
    public static volatile Activity resumedActivity = null;
    public static volatile Activity bindingActivity = null;
    public static Application application = null;

    @Override public void onActivityResumed(Activity activity) {
        assert null != activity;
        resumedActivity = activity;
    }

    @Override public void onActivityPaused(Activity activity) {
        assert null != activity;
        // Compares by identity, so a pause of one activity never clears a different activity that
        // resumed in between.
        if (resumedActivity == activity)
            resumedActivity = null;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        assert null != activity;
    }

    @Override public void onActivityStarted(Activity activity) {
        assert null != activity;
    }

    @Override public void onActivityStopped(Activity activity) {
        assert null != activity;
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        assert null != activity;
        assert null != outState;
    }

    @Override public void onActivityDestroyed(Activity activity) {
        assert null != activity;
        if (resumedActivity == activity)
            resumedActivity = null;
    }
}
