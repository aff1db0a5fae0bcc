/*
 * Copies primary and secondary from a builder into final fields, casting each to Element, which
 * throws ClassCastException for other types.
 */
package app.logging;

import build.ResultPairBuilder;

import model.Element;

public final class ResultPair {
    public final Element primary;
    public final Element secondary;

    public ResultPair(ResultPairBuilder builder) {
        this.primary = (Element) builder.primary;
        this.secondary = (Element) builder.secondary;
    }

}
