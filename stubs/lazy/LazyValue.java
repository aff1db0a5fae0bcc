// Stand-in for firebase-components' Lazy: the provider's value, made on the first get.
package lazy;

import providers.Provider;

public final class LazyValue {
    private Provider provider;
    private Object value;

    public LazyValue(Provider provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
