// Stand-in for the builder of ML Kit's logging options (ConfigHolder).
package util;

public final class ConfigBuilder {
    public Object title, subtitle, hint, description, layout, label, enabled, visible, optional, width, height;
}
