/*
 * Runs one of three small tasks chosen by caseId against target: reporting a cancelled camera
 * open, waiting on a session's opened signal, or calling a plain function. invoke builds a fresh
 * instance bound to the given continuation and runs invokeSuspend once with a success Unit. target
 * and caseId are fixed for each instance's life.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.camera.tasks

import android.util.Log
import app.camera.metadata.CameraError
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class CameraOpenSuspendLambda(
    val target: Any?,
    completion: Continuation<Any?>?,
    val caseId: Int
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                result.throwOnFailure()
                Log.d("CXCP", "tryOpenCamera: Camera open cancelled")
                val cFailure = CameraError(13)
                // The caller's ref is cleared so it no longer holds a value, and the result
                // carries no value, the error and the flag 1.
                val tc = target as Ref.ObjectRef<Any?>
                tc.element = null
                return CameraResult(null, cFailure, 1)
            }
            1 -> {
                result.throwOnFailure()
                val session = target as CameraSession
                // The body returns only after await returns, and invoke then yields Unit whatever
                // this body returns.
                session.openedSignal.await()
                return Unit
            }
            else -> {
                result.throwOnFailure()
                // Any other caseId treats target as a no-argument function and passes its return
                // value straight back.
                val fn = target as () -> Any?
                return fn()
            }
        }
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        return when (caseId) {
            0 -> {
                // A new instance is made on each call so the given continuation becomes its
                // completion.
                CameraOpenSuspendLambda(target, p1, 0).invokeSuspend(Result.success(Unit))
            }
            1 -> {
                CameraOpenSuspendLambda(target, p1, 1).invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> {
                // Every caseId other than 0 and 1 is rebuilt as caseId 2, which runs the function
                // branch.
                CameraOpenSuspendLambda(target, p1, 2).invokeSuspend(Result.success(Unit))
            }
        }
    }
}
