// Stand-in for androidx.core.util.Supplier (no registry serves it): only the members that dispatch.ConfigModule uses.
package util;

public interface ValueSupplier {
  Object get();
}
