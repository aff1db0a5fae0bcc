// Stand-in for an executor of a library not identified that marks its thread while a task runs (kind 27) (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package app.camera;

public class ThreadMarkingExecutor {
  public final ThreadLocal<Object> d = new ThreadLocal<>();
}
