// Stand-in for androidx.lifecycle.Observer (obfuscated name) (no registry serves it): only the members that dispatch.ConfigModule uses.
package androidx.lifecycle;

public interface e0_2 {
  void a(Object value);
}
