// This build's name for Tink's MutableParametersRegistry: parameters by name (the key templates that
// Tink's configs register); entries reads the global registry.
package records;

import com.google.crypto.tink.internal.MutableParametersRegistry;
import java.security.GeneralSecurityException;
import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import keys.RegistryEntry;

public final class NameRegistry {
  public static final NameRegistry INSTANCE = new NameRegistry();

  public final Map entries = new AbstractMap() {
    @Override
    public boolean containsKey(Object name) {
      return MutableParametersRegistry.globalInstance().getNames().contains(name);
    }

    @Override
    public Object get(Object name) {
      // An unknown name gives null here, where Tink's MutableParametersRegistry.get throws a
      // GeneralSecurityException.
      try {
        return containsKey(name) ? new RegistryEntry(MutableParametersRegistry.globalInstance().get((String) name)) : null;
      } catch (GeneralSecurityException e) {
        return null;
      }
    }

    @Override
    public Set entrySet() {
      Set entries = new LinkedHashSet();
      for (String name : MutableParametersRegistry.globalInstance().getNames()) {
        entries.add(new SimpleImmutableEntry(name, get(name)));
      }
      return entries;
    }
  };

  private NameRegistry() {}
}
