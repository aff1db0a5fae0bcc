@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

// Stand-in, under the code's name, for the suspend lambda that TaskLauncher launches (library
// unknown; merged class, kind 3 in the build): waits the delay, then calls the launcher's listener.
package app.camera.tasks

import app.scheduler.TaskLauncher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.delay

class RestartTaskCoroutine(
    val delayMillis: Long,
    val launcher: TaskLauncher,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        RestartTaskCoroutine(delayMillis, launcher, completion as Continuation<Any?>, kind) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (label == 0) {
            label = 1
            val delayCall: suspend (Long) -> Unit = ::delay
            if ((delayCall as (Long, Continuation<Any?>) -> Any?).invoke(delayMillis, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        (launcher.listener as Function0<*>).invoke()
        return Unit
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as RestartTaskCoroutine).invokeSuspend(Result.success(Unit))
}
