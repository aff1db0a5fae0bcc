// Stand-in for firebase-components' Deferred.DeferredHandler: told when the value is provided.
package inject;

public interface DeferredHandler {
}
