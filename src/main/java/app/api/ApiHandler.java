/*
 * An empty interface that only extends FunctionMarker and declares nothing.
 */
package app.api;

import core.FunctionMarker;

public interface ApiHandler extends FunctionMarker {

}
