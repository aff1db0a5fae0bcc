// Stand-in for androidx.lifecycle.Observer (no registry serves it): only the members that dispatch.ConfigModule uses.
package androidx.lifecycle;

public interface Observer {
  void a(Object value);
}
