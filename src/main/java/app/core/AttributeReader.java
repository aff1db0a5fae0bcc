/*
 * Builds a LayoutProperties from a view's XML attributes and style defaults, reading four values
 * from a styled attribute array and releasing the array before returning.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import layout.LayoutProperties;
import styles.StyleableAttrs;

public abstract class AttributeReader {
    /**
     * Reads the layout properties from the attribute set.
     *
     * @return the parsed properties
     */
    public static LayoutProperties readAttributes(
            Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        LayoutProperties properties = new LayoutProperties();
        // Values resolve from the attribute set first, then from the theme style named by
        // defStyleAttr, then from defStyleRes.
        TypedArray typedArray =
                context.obtainStyledAttributes(attributeSet, StyleableAttrs.layoutAttrs, defStyleAttr, defStyleRes);
        // The indexes are positions in StyleableAttrs.layoutAttrs, not attribute ids. The second
        // argument is the default used when the attribute is unset.
        properties.orientation = typedArray.getInt(0, 1);
        properties.spanCount = typedArray.getInt(10, 1);
        properties.reverseLayout = typedArray.getBoolean(9, false);
        properties.stackFromEnd = typedArray.getBoolean(11, false);
        // The array must not be read after recycle().
        typedArray.recycle();
        return properties;
    }
}
