// kotlinx.coroutines' Deferred.propagateTo: c(deferred, target) completes
// target with deferred's result or failure once it has one.
package app.core

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

object DeferredPropagation {
    @JvmStatic fun c(deferred: Deferred<Any?>, target: CompletableDeferred<Any?>) {
        deferred.invokeOnCompletion { failure ->
            if (failure == null) target.complete(deferred.getCompleted()) else target.completeExceptionally(failure)
        }
    }
}
