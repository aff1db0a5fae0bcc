// Stand-in for a callback of a library not identified (kind 0), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package app.dispatch3;

public interface HostCallback {}
