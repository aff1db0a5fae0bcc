/*
 * Turns provider lookups left to subclasses into service access: one instance from a provider,
 * null when no provider exists, or the whole set.
 */
package app.core;

import app.components.ServiceProvider;
import app.inject.Provider2;
import java.util.Set;

public abstract class BaseServiceLocator implements ServiceProvider {
    @Override
    public Object getService(Class cls) {
        Provider2 provider = getProvider(cls);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override
    public Set getAllServices(Class cls) {
        return (Set) getAllProviders(cls).get();
    }
}
