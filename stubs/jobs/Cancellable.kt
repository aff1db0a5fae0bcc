// kotlinx.coroutines.Job under the build's names.
package jobs

typealias Cancellable = kotlinx.coroutines.Job
typealias CancellableTask = kotlinx.coroutines.Job
