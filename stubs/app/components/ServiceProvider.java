// Stand-in for firebase-components' ComponentContainer: services and their providers by class.
package app.components;

import app.inject.Provider2;
import java.util.Set;

public interface ServiceProvider {
    Object getService(Class cls);

    Set getAllServices(Class cls);

    Provider2 getProvider(Class cls);

    Provider2 getAllProviders(Class cls);
}
