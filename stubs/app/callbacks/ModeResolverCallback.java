// Stand-in for a callback, in a library not identified, that the default kind posts (no registry serves it): only the members that camera.ContactLookupTask uses.
package app.callbacks;

public final class ModeResolverCallback implements Runnable {
  public final Object owner;
  public final tasks.TaskRun run;
  public final connections.Connection connection;
  public final int kind;

  public ModeResolverCallback(Object owner, tasks.TaskRun run, connections.Connection connection, int kind) {
    this.owner = owner;
    this.run = run;
    this.connection = connection;
    this.kind = kind;
  }

  @Override
  public void run() {}
}
