@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine

import kotlin.coroutines.jvm.internal.BaseContinuationImpl as SuspendLambdaBase
import kotlinx.coroutines.JobSupport as Job
import kotlin.coroutines.Continuation as Resumable
import kotlin.coroutines.CoroutineContext as TaskContext
import app.core.ThrowableWrapper
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart as CoroutineStartMode
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.DispatchException as WrappedException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

abstract class AbstractCoroutine(parentContext: TaskContext, active: Boolean) : Job(active),
    Resumable<Any?>, CoroutineScope {
    final override val context: TaskContext
    final override val coroutineContext: TaskContext
        get() = context

    init {
        // The parent is looked up in the incoming context before this coroutine is added to it.
        initParentJob(parentContext.get(kotlinx.coroutines.Job))
        this.context = parentContext.plus(this)
    }

    public final override fun cancellationExceptionMessage(): String {
        return "${this.javaClass.simpleName} was cancelled"
    }

    // JobSupport's member is internal: its JVM name carries the module's suffix.
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("handleOnCompletionException\$kotlinx_coroutines_core")
    final override fun handleOnCompletionException(cause: Throwable) {
        handleCoroutineException(context, cause)
    }

    // Branches follow the declaration order of the start modes
    fun startCoroutine(
        start: CoroutineStartMode,
        coroutine: AbstractCoroutine,
        block: Function2<Any?, Any?, Any?>,
    ) {
        when (start.ordinal) {
            0 -> {
                try {
                    (block as SuspendLambdaBase).create(this, coroutine).intercepted()
                        .resumeCancellableWith(Result.success(Unit))
                } catch (e: Throwable) {
                    // The wrapper is stripped so both the coroutine result and the caller see the
                    // original cause.
                    if (e is WrappedException) {
                        resumeWith(Result(ThrowableWrapper.wrapFailure(e.cause)))
                        throw e.cause
                    }
                    resumeWith(Result(ThrowableWrapper.wrapFailure(e)))
                    throw e
                }
            }

            // Unlike branch 0, an exception here propagates without completing this coroutine.
            2 -> (block as SuspendLambdaBase).create(this, coroutine).intercepted().resumeWith(
                Result.success(Unit)
            )

            3 -> {
                val ret = try {
                    val ctx: TaskContext = context
                    // The block runs on the calling thread under this coroutine's thread context,
                    // which is restored even if it throws.
                    val tmp = updateThreadContext(ctx, null)
                    try {
                        block.invoke(coroutine, this)
                    } finally {
                        restoreThreadContext(ctx, tmp)
                    }
                } catch (e: Throwable) {
                    resumeWith(Result(
                        if (e is WrappedException) ThrowableWrapper.wrapFailure(e.cause) else ThrowableWrapper.wrapFailure(
                            e
                        )
                    ))
                    // The failure becomes the result and is not rethrown, unlike branch 0.
                    return
                }
                // A suspended block completes later through its continuation; only an immediate
                // value completes it here.
                if (ret !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                    resumeWith(Result.success(ret))
                }
            }

            // Mode 1 starts nothing here.
            1 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
    }

    final override fun onCompletionInternal(o: Any?) {
        if (o is CompletedExceptionally) {
            // The flag is passed as true only when the handled field of the exceptional state is
            // 1.
            handleFailure(o.cause, o.handled)
        } else {
            handleResult(o)
        }
    }

    final override fun resumeWith(result: Result<Any?>) {
        val e = result.exceptionOrNull()
        val state = (this as Job).makeCompletingOnce(if (e != null) CompletedExceptionally(e, false) else result.getOrNull())
        // A pending state means completion is not final yet, so afterResume is skipped.
        if (state === COMPLETING_WAITING_CHILDREN) return
        afterCompletion(state)
    }

    open fun handleFailure(e: Throwable, handled: Boolean) {}

    open fun handleResult(o: Any?) {}
}
