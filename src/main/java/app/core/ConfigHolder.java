/*
 * Takes an immutable snapshot of the eleven ConfigBuilder settings, copied once at construction.
 * Each builder value is cast to its typed form, so a value of another type fails here with
 * ClassCastException. Null values pass through, which leaves the Boolean and Integer fields able
 * to be null as well as set.
 */
package app.core;

import util.ConfigBuilder;

public final class ConfigHolder {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final String description;
    public final LayoutSpec layout;
    public final String label;
    public final Boolean enabled;
    public final Boolean visible;
    public final Boolean optional;
    public final Integer width;
    public final Integer height;

    public ConfigHolder(ConfigBuilder builder) {
        title = (String) builder.title;
        subtitle = (String) builder.subtitle;
        hint = (String) builder.hint;
        description = (String) builder.description;
        layout = (LayoutSpec) builder.layout;
        label = (String) builder.label;
        enabled = (Boolean) builder.enabled;
        visible = (Boolean) builder.visible;
        optional = (Boolean) builder.optional;
        width = (Integer) builder.width;
        height = (Integer) builder.height;
    }
}
