// Guava's ListenableFuture under the build's name.
package concurrent

typealias PendingFuture = com.google.common.util.concurrent.ListenableFuture<*>
