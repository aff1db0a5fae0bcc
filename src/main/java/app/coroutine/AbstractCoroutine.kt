/*
 * A coroutine base that is at once the Job and the Continuation of its body. Construction links it
 * to the parent's Job and places itself in its own context. startCoroutine runs the body according
 * to the start mode. Every resumption funnels into resumeWith(Any?), which tries once to complete
 * the JobSupport state. When completion finishes, onCompletionInternal routes the final state to
 * handleFailure or handleResult, both no-ops unless a subclass overrides them, and afterResume
 * lets subclasses react to a finished completion attempt.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "TYPEALIAS_EXPANSION_DEPRECATION_ERROR")

package app.coroutine

import app.api.SuspendCallable
import app.base.ResultWrapper
import app.core.ThrowableWrapper
import app.dispatch.CompletionHandlerError
import app.dispatch.DispatchHelpers
import app.errors.UnreachableBranch
import kotlin.coroutines.intrinsics.CoroutineSingletons
import app.pigeon.ContinuationInterception
import app.suspension.SuspendLambdaBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

abstract class AbstractCoroutine(parentContext: CoroutineContext, active: Boolean) : JobSupport(active),
    Continuation<Any?>, CoroutineScope {
    final override val context: CoroutineContext
    final override val coroutineContext: CoroutineContext
        get() = context

    init {
        // Registers with the parent Job, if the context has one, so cancellation links both ways;
        // adding this to the context then replaces the parent's Job element with this coroutine.
        attachParent(parentContext.get(Job))
        this.context = parentContext.plus(this)
    }

    public final override fun cancellationExceptionMessage(): String {
        // The runtime subclass name is used, so a subclass named StandaloneCoroutine reports
        // "StandaloneCoroutine was cancelled".
        return "${this.javaClass.simpleName} was cancelled"
    }

    // JobSupport's member is internal: its JVM name carries the module's suffix.
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("handleOnCompletionException\$kotlinx_coroutines_core")
    final override fun handleOnCompletionException(cause: Throwable) {
        CoroutineBuilders.reportException(context, cause)
    }

    // Branches follow the declaration order of the start modes
    fun startCoroutine(
        start: CoroutineStart,
        coroutine: AbstractCoroutine,
        block: SuspendCallable,
    ) {
        // 0 is DEFAULT, 1 LAZY, 2 ATOMIC and 3 UNDISPATCHED.
        when (start.ordinal) {
            0 -> {
                try {
                    DispatchHelpers.resumeCancellable(
                        ContinuationInterception.intercepted((block as SuspendLambdaBase).create(this, coroutine)),
                        Unit
                    )
                } catch (e: Throwable) {
                    // A failure while dispatching completes this coroutine with the underlying
                    // cause and rethrows it, so the starter sees the error too.
                    if (e is DispatchException) {
                        resumeWith(ThrowableWrapper.wrapFailure(e.cause))
                        throw e.cause
                    }
                    resumeWith(ThrowableWrapper.wrapFailure(e))
                    throw e
                }
            }

            // ATOMIC dispatches through the interceptor without the cancellation check that
            // resumeCancellable applies.
            2 -> ContinuationInterception.intercepted((block as SuspendLambdaBase).create(this, coroutine)).resumeWith(
                Result.success(Unit)
            )

            3 -> {
                val ret = try {
                    val ctx: CoroutineContext = context
                    // UNDISPATCHED runs the body right away on the calling thread with the
                    // coroutine's thread-context elements installed; finally restores them even
                    // when the body throws.
                    val tmp = DispatchHelpers.updateThreadContext(ctx, null)
                    try {
                        block.invoke(coroutine, this)
                    } finally {
                        DispatchHelpers.restoreThreadContext(ctx, tmp)
                    }
                } catch (e: Throwable) {
                    resumeWith(
                        if (e is DispatchException) ThrowableWrapper.wrapFailure(e.cause) else ThrowableWrapper.wrapFailure(
                            e
                        )
                    )
                    // Unlike DEFAULT, an exception here only completes the coroutine and is not
                    // rethrown.
                    return
                }
                // A suspended body resumes itself later; a direct return value completes the
                // coroutine at once.
                if (ret !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                    resumeWith(ret)
                }
            }

            // LAZY starts nothing here.
            1 -> {}
            else -> UnreachableBranch.fail()
        }
    }

    final override fun onCompletionInternal(o: Any?) {
        if (o is CompletedExceptionally) {
            handleFailure(o.cause, o.handled)
        } else {
            handleResult(o)
        }
    }

    final override fun resumeWith(result: Result<Any?>) {
        // Passes Result's raw boxed value, which is either the plain value or a failure holder.
        resumeWith(result.value)
    }

    // The result as compiled code holds it: the value, or a Result.Failure.
    @JvmName("resumeWithState")
    fun resumeWith(result: Any?) {
        // A failure becomes CompletedExceptionally with handled false; any other value completes
        // as is.
        val e = ResultWrapper.exceptionOrNull(result)
        val state = completeOnce(if (e != null) CompletedExceptionally(e, false) else result)
        // Pending means completion is waiting on something else, for example children still
        // running, so afterResume is skipped.
        if (state === CoroutineBuilders.COMPLETION_PENDING) return
        afterResume(state)
    }

    // JobSupport's members under the names that the copy calls.
    private fun attachParent(parent: Job?) = initParentJob(parent)

    private fun completeOnce(proposedUpdate: Any?): Any? = (this as JobSupport).makeCompletingOnce(proposedUpdate)

    protected open fun afterResume(state: Any?) = afterCompletion(state)

    open fun handleFailure(e: Throwable, handled: Boolean) {}

    open fun handleResult(o: Any?) {}
}
