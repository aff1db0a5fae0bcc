// Stand-in for a plugin's background job (library unknown): done when it finishes (no registry serves it): only the members that the code calls.
package gk;

public class BackgroundJob {
  public volatile boolean done;
  public Object c;
  public Throwable failure;
}
