// Stand-in for a plugin's background job (library unknown): done when it finishes, under the shrunk build's name (no registry serves it): only the members that the code calls.
package gk;

public class g_2 {
  public volatile boolean done;
  public Object c;
  public Throwable failure;
}
