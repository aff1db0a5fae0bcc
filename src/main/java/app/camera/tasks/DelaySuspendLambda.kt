/*
 * Provides two suspendable bodies selected by caseId. Case 0 waits 3000 ms through kotlinx delay
 * and returns Unit, and case 1 reports whether an integer argument is positive. invoke goes
 * through create to get a fresh instance bound to the caller's continuation, then starts it with a
 * success Unit. For case 1, create copies the integer into label; for case 0 it ignores the value.
 * In case 0, label is advanced so that a later resume continues after the delay.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.camera.tasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.delay

class DelaySuspendLambda(
    arity: Int,
    completion: Continuation<Any?>?,
    val caseId: Int
) : SuspendLambda(arity, completion), Function2<Any?, Continuation<Any?>, Any?> {
    // Resume label in case 0, the integer argument in case 1
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseId) {
            0 -> DelaySuspendLambda(2, completion as Continuation<Any?>, 0)
            else -> DelaySuspendLambda(2, completion as Continuation<Any?>, 1).also { it.label = (value as Number).toInt() }
        } as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (caseId) {
            0 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // label is set before the call so that when delay resumes this lambda,
                        // invokeSuspend enters branch 1 instead of starting another delay.
                        label = 1
                        // Calls delay with this lambda as its continuation
                        val delayCall: suspend (Long) -> Unit = ::delay
                        // If delay finishes without suspending, execution falls through to return
                        // Unit at once.
                        if ((delayCall as (Long, Continuation<Any?>) -> Any?).invoke(3000L, this) === suspended) return suspended
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        // Any label other than 0 or 1 is rejected with this exception.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
            else -> {
                val value = label
                result.throwOnFailure()
                // For example, 5 gives true, while 0 and -3 both give false.
                return if (value > 0) true else false
            }
        }
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return when (caseId) {
            0 -> (create(p1, p2) as DelaySuspendLambda).invokeSuspend(Result.success(Unit))
            else -> {
                // A non-Number p1 fails this cast with ClassCastException before any instance is
                // made.
                val value = ((p1 as Number).toInt())
                (create(value, p2) as DelaySuspendLambda).invokeSuspend(Result.success(Unit))
            }
        }
    }
}
