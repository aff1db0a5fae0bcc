package app.pigeon;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.MutableParametersRegistry;

public abstract class KeysetRegistry {

	public static KeyTemplate getKeysetByName(String ksName) throws GeneralSecurityException {
		MutableParametersRegistry registry = MutableParametersRegistry.globalInstance();
		Parameters entry;
		// The check and the read share one lock, so the entry fetched is the one found.
		synchronized (registry) {
			if (!registry.getNames().contains(ksName)) {
				throw new GeneralSecurityException("Name " + ksName + " does not exist");
			}
			entry = registry.get(ksName);
		}
		return KeyTemplate.createFrom(entry);
	}
}
