// This build's name for a parameters registry entry: Tink's Parameters that a key template names.
package keys;

import com.google.crypto.tink.Parameters;

public final class RegistryEntry {
  public final Parameters parameters;

  public RegistryEntry(Parameters parameters) {
    this.parameters = parameters;
  }

  @Override
  public String toString() {
    return String.valueOf(parameters);
  }
}
