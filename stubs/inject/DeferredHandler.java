// Stand-in for firebase-components' Deferred.DeferredHandler: told when the value is provided.
package inject;

import providers.ValueProvider;

public interface DeferredHandler {
  void handle(ValueProvider provider);
}
