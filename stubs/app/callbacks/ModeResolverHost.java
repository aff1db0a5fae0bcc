// Stand-in for the owner, in a library not identified, whose dispatcher the default kind posts to (no registry serves it): only the members that camera.ContactLookupTask uses.
package app.callbacks;

public class ModeResolverHost {
  public Dispatcher dispatcher;

  public interface Dispatcher {
    void post(tasks.TaskRun run, Runnable callback);
  }
}
