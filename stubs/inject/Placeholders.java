// Stand-in for firebase-components' OptionalProvider placeholders: the provider before one is set.
package inject;

import providers.ValueProvider;

public final class Placeholders {
    private Placeholders() {}

    public static final ValueProvider EMPTY_PROVIDER = () -> null;
    public static final DeferredHandler NOOP_HANDLER = provider -> { };
}
