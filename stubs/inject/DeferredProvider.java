// Stand-in for firebase-components' OptionalProvider: a provider set once, later (DispatchTask2 default kind).
package inject;

import app.core.DispatchTask2;
import providers.ValueProvider;

public final class DeferredProvider implements ValueProvider {
    public DeferredHandler pendingHandler = Placeholders.NOOP_HANDLER;
    public volatile ValueProvider delegate = Placeholders.EMPTY_PROVIDER;

    @Override
    public Object get() {
        return delegate.get();
    }

    public void set(ValueProvider provider) {
        new DispatchTask2(99, this, provider).run();
    }
}
