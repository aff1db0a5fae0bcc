// Stand-in for a value of ML Kit's logging options (ConfigHolder); its library is unknown.
package app.core;

public final class LayoutSpec {
}
