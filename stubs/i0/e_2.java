// Stand-in for a value of a library not identified (kind 14), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package i0;

public class e_2 {}
