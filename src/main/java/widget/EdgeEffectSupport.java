/*
 * Chooses EdgeEffect calls by API level: from API 31 it delegates to EdgeEffectApi31. Below that,
 * getDistance returns 0 and onPull calls the platform onPull and returns the requested delta f
 * unchanged.
 */
package widget;

import android.os.Build;
import android.widget.EdgeEffect;

import m2.EdgeEffectApi31;

public abstract class EdgeEffectSupport {

    public static ve.EdgeEffectImpl implementation;

    public static float getDistance(EdgeEffect edgeEffect) {
        return Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi31.b(edgeEffect) : 0.0f;
    }

    public static float onPull(EdgeEffect edgeEffect, float f, float f2) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.c(edgeEffect, f, f2);
        }
        edgeEffect.onPull(f, f2);
        return f;
    }
}
