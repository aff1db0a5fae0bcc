package app.api;

import kotlin.Function;

/**
 * Marker interface with no members; implementers are recognized by type alone.
 */
public interface ApiHandler extends Function {

}
