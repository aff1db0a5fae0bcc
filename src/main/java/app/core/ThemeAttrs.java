/*
 * Reads theme attributes for a view and blends colors. resolveThemeAttr returns the resolved
 * TypedValue's data, and throws IllegalArgumentException naming the view class and the attribute
 * when the theme lacks it.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import app.graphics.ColorUtils;

public abstract class ThemeAttrs {
    public static final int resolveThemeAttr(View view, int attr) {
        Context context = view.getContext();
        String canonicalName = view.getClass().getCanonicalName();
        TypedValue value = ThemeResolver.resolve(context, attr);
        if (value != null) {
            return value.data;
        } else {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", canonicalName, context.getResources().getResourceName(attr)));
        }
    }

    public static final int modulateColorAlpha(float alphaMod, int backgroundColor, int overlayColor) {
        // Scales the overlay's alpha and rounds it, so alpha 200 with alphaMod 0.5 becomes 100;
        // the overlay is then composited over the background.
        overlayColor = ColorUtils.setAlphaComponent(overlayColor, Math.round((float) Color.alpha(overlayColor) * alphaMod));
        return ColorUtils.compositeColors(overlayColor, backgroundColor);
    }
}
