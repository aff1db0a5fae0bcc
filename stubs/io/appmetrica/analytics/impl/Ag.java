package io.appmetrica.analytics.impl;

import java.util.Map;

/** Stand-in for an AppMetrica internal event (analytics is not rebuilt): its name and attributes. */
public final class Ag {
    public final String name;
    public final Map<String, Object> attributes;

    public Ag(String name, Map<String, Object> attributes) {
        this.name = name;
        this.attributes = attributes;
    }

    public Ag() {
        this(null, null);
    }

    @Override
    public String toString() {
        return name + (attributes == null ? "" : " " + attributes);
    }
}
