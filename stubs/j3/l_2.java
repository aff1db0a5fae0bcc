// Stand-in for a media bridge of a library not identified (kind 16), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package j3;

public class l_2 implements app.dispatch3.n1_2 {}
