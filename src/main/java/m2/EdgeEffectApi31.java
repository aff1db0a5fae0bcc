/*
 * Passes edge-effect distance reads and pulls straight to the platform calls available from API
 * 31.
 */
package m2;

import android.widget.EdgeEffect;

/** EdgeEffectSupport's API 31 calls: the platform's own stretch distance. */
public final class EdgeEffectApi31 {
    private EdgeEffectApi31() {
    }

    public static float b(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }

    /**
     * Returns how much of the pull the effect consumed.
     */
    public static float c(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }
}
