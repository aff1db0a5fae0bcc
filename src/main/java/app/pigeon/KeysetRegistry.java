/*
 * Looks up a registered entry by name while holding the registry's lock, so the existence check
 * and the read see the same map. It wraps the entry in a TypedHolder, and an unknown name throws
 * GeneralSecurityException.
 */
package app.pigeon;

import java.security.GeneralSecurityException;

import keys.RegistryEntry;
import keys.TypedHolder;
import records.NameRegistry;

public abstract class KeysetRegistry {

	public static TypedHolder getKeysetByName(String ksName) throws GeneralSecurityException {
		NameRegistry registry = NameRegistry.INSTANCE;
		RegistryEntry entry;
		synchronized (registry) {
			if (!registry.entries.containsKey(ksName)) {
				throw new GeneralSecurityException("Name " + ksName + " does not exist");
			}
			entry = (RegistryEntry) registry.entries.get(ksName);
		}
		return new TypedHolder(2, entry);
	}
}
