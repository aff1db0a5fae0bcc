// kotlinx.coroutines' Deferred and CompletableDeferred under the build's names.
package wj

typealias f0_2 = kotlinx.coroutines.Deferred<Any?>
typealias q_2 = kotlinx.coroutines.CompletableDeferred<Any?>
