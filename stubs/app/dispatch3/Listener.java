// Stand-in for a listener of a library not identified (kind 1), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package app.dispatch3;

public interface Listener {}
