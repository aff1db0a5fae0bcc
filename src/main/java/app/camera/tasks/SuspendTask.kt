/*
 * Runs one of several suspending bodies, chosen by the integer kind, over four untyped slots that
 * each body casts back to the types it expects. Kind 0 opens a camera and waits for its first
 * state, and kind 1 runs a block while holding a lock. Kinds 2 and 3 turn a push-service result
 * into an AIDL result for an IPC callback, and kind 4 acquires a graph session to submit capture
 * requests. Kinds 5 to 8 forward to calls on y.z0_2 or y.u2_2, and any other kind reports an
 * issue. Some constructors fix the kind and others take it as an argument, but every constructor
 * must put each value in the slot its body reads.
 */
package app.camera.tasks

import app.pigeon.AidlResults
import app.pigeon.wc_2
import android.os.RemoteException
import android.util.Log
import app.core.fg
import com.vk.push.core.base.AsyncCallback
import com.vk.push.core.push.InvalidateTokenResult
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first

/**
 * Several coroutine bodies sharing one class; [kind] selects the body that runs
 * and the meaning of the captured values.
 */
class SuspendTask private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : suspend (wj.z_2) -> Any? {

    constructor(first: Any?, second: Any?, third: Any?, fourth: Serializable?, kind: Int) :
        this(kind, first, second, third, fourth)

    /**
     * Fixes kind 4: the pipeline goes in the first slot, the deferreds in the second and the
     * requests in the third, which is the order branch 4 casts them in.
     */
    constructor(pipeline: y.o0_2, deferreds: ArrayList<*>, requests: ArrayList<*>) :
        this(4, pipeline, deferreds, requests, null)

    /**
     * Fixes kind 0 and leaves the first slot null, because branch 0 reads only the second, third
     * and fourth slots.
     */
    constructor(opener: CameraOpener, cameraId: String, params: g1_2) :
        this(0, null, opener, cameraId, params)

    /**
     * Leaves the third slot null, so it only suits bodies that never read it, such as the fallback
     * branch, which reads only the first, second and fourth slots.
     */
    constructor(first: Any?, second: Any?, fourth: Any?, kind: Int) :
        this(kind, first, second, null, fourth)

    /**
     * Fixes kind 1: the guarded store goes in the third slot and the block in the fourth.
     */
    constructor(lock: a2.GuardedStore, block: suspend wj.z_2.() -> Any?) :
        this(1, null, null, lock, block)

    constructor(graph: y.z0_2, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, graph, second, third, fourth)

    /**
     * The casts below are unchecked against the kind, so a value placed in the wrong slot fails
     * with ClassCastException when it is cast.
     */
    override suspend fun invoke(scope: wj.z_2): Any? {
        when (kind) {
            0 -> {
                val opener = second as CameraOpener
                val cameraId = third as String
                // A null camera from the opener's result is treated as a failed open, logged, and
                // answered with an empty c0_2.
                val camera = opener.b(cameraId, fourth as g1_2, t3_2(0)).a
                if (camera == null) {
                    Log.e("CXCP", "Failed to open " + b0.CameraId.b(cameraId) + "!")
                    return c0_2(null, null)
                }
                // Any state other than CameraStateOpen counts as a failed open and returns the same empty
                // result as a null camera.
                val state = camera.u.first(b_2(2, null, 3)) as CameraState
                if (state is CameraStateOpen) {
                    Log.i("CXCP", b0.CameraId.b(cameraId) + " opened successfully.")
                    // The result pairs the open state's a value with the camera itself.
                    return c0_2(state.a, camera)
                }
                Log.e("CXCP", "Failed to open " + b0.CameraId.b(cameraId) + "!")
                return c0_2(null, null)
            }
            1 -> {
                wj.c0_2.k(scope.h())
                val lock = (third as a2.GuardedStore).b as fk.c_2
                // Starts e0.MutexLockFunction.a on the lock with this coroutine as its completion;
                // when it finishes at once, this coroutine is resumed through its dispatcher.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    if (e0.MutexLockFunction.a.startCoroutineUninterceptedOrReturn(lock, continuation) !== COROUTINE_SUSPENDED) {
                        continuation.intercepted().resumeWith(Result.success(Unit))
                    }
                    COROUTINE_SUSPENDED
                }
                // The finally step hands the lock to fk.d_2.a whether the block returns normally
                // or throws.
                try {
                    @Suppress("UNCHECKED_CAST")
                    wj.c0_2.i(fourth as suspend wj.z_2.() -> Any?)
                } finally {
                    fk.d_2.a(lock)
                }
                return Unit
            }
            2 -> {
                val service = first as en.TokenInvalidationService
                val hostStore = service.d
                val logger = service.g
                logger.e("Validating host...")
                // The host is read before the success step below calls hostStore.e(), so the
                // analytics event gets the value held before that call.
                val host = hostStore.a() as String?
                val result = service.a.k(second as e3.h0_2).map {
                    logger.e("Clearing push storage...")
                    hostStore.e()
                    InvalidateTokenResult.OK
                }
                result.onSuccess {
                    // A null or blank host skips the analytics event, but the success message is
                    // still logged.
                    if (!host.isNullOrBlank()) {
                        service.f.a(gm.AnalyticsEvent(host, gm.EventKind.HOST))
                    }
                    logger.e("Invalidating token has successfully finished")
                }
                result.onFailure { service.e.a(it, yf.Issue.TOKEN_INVALIDATED) }
                // Success and failure are both converted and sent back to the caller. A
                // RemoteException is only logged, so resubscription below still runs.
                val aidlResult = AidlResults.a(result)
                try {
                    (fourth as AsyncCallback).h(aidlResult)
                } catch (e: RemoteException) {
                    logger.a("Return token invalidated result by ipc has failed", e)
                }
                logger.e("Calling re-subscription to retrieve a new push token")
                val callbacks = bc.CallbackHolder()
                val listener = xl.TokenListenerAdapter(callbacks)
                // The same callback type is registered in both argument positions, once per call,
                // with null in the other position.
                callbacks.a(en.ResubscribeCallback(service), null)
                callbacks.a(null, en.ResubscribeCallback(service))
                val subscribeComponent = service.c
                // Without a subscribe component, the error is logged and no resubscription
                // happens.
                if (subscribeComponent == null) {
                    logger.a("SubscribeComponent is not initialized", null)
                } else {
                    subscribeComponent.k(listener)
                }
                return Unit
            }
            3 -> {
                val service = first as en.MessageReceiptService
                val logger = service.i
                val pushes = fourth as ArrayList<*>
                // Follows the same pattern as kind 2: the pushes are handled only on success, and
                // both outcomes are sent back through the callback in the third slot.
                val result = service.b.k(second as e3.h0_2).map {
                    en.MessageReceiptService.a(service, pushes)
                }
                result.onSuccess { logger.value.e("Messages receiving is successful") }
                result.onFailure { service.f.a(it, yf.Issue.MESSAGE_RECEIVED) }
                val aidlResult = AidlResults.a(result)
                try {
                    (third as AsyncCallback).h(aidlResult)
                } catch (e: RemoteException) {
                    logger.value.a("Messages received result by ipc has failed", e)
                }
                return Unit
            }
            4 -> {
                val pipeline = first as y.o0_2
                val deferreds = second as ArrayList<*>
                val requests = third as ArrayList<*>
                if (wc_2.e("CXCP")) {
                    Log.d("CXCP", "CapturePipeline#submitRequestInternal: Acquiring session for submitting requests")
                }
                // Stays false if acquiring the session throws before fg.a runs, so the await step
                // at the end is skipped.
                var awaitRequired = false
                try {
                    (pipeline.i.a().b() as AutoCloseable).use { closeable ->
                        val session = closeable as f0.CameraGraphSession
                        // fg.a decides both whether session.j() runs before the requests are
                        // submitted and whether the deferreds are awaited afterwards.
                        awaitRequired = fg.a(requests)
                        if (awaitRequired) {
                            session.j()
                        }
                        if (wc_2.e("CXCP")) {
                            Log.d("CXCP", "CapturePipeline#submitRequestInternal: Submitting $requests")
                        }
                        session.l(requests)
                    }
                } catch (e: CancellationException) {
                    // The cancellation is logged only when wc_2.g() allows it.
                    if (wc_2.g()) {
                        Log.i(
                            "CXCP",
                            "CapturePipeline#submitRequestInternal: CameraGraph.Session could not be acquired, requests may need re-submission"
                        )
                    }
                    // Each deferred is failed with an ImageCaptureException carrying code 3, so
                    // callers waiting on them are not left pending; returning here also skips the
                    // await step.
                    for (deferred in deferreds) {
                        (deferred as CompletableDeferred<Any?>).h0(
                            androidx.camera.core.ImageCaptureException("Capture request is cancelled because camera is closed", 3, null)
                        )
                    }
                    return Unit
                }
                // This runs after use has closed the session, so the session is not held while the
                // deferreds are awaited.
                if (awaitRequired) {
                    wj.c0_2.s(deferreds)
                    (pipeline.k.value as y.z2_2).a()
                }
                return Unit
            }
            5 -> {
                // Kinds 5 and 7 cast the deferred to CompletableDeferred and return the value of
                // t(); kind 6 returns K() directly, while kind 8 calls K() and returns Unit.
                val deferred = y.z0_2.n(first as y.z0_2).l(second as Map<*, *>, third as y.k2_2, fourth as o0.OptionPriority)
                return (deferred as CompletableDeferred<Any?>).t()
            }
            6 -> {
                val deferred = y.z0_2.n(first as y.z0_2).i(second as Map<*, *>, third as y.k2_2, fourth as o0.OptionPriority)
                return deferred.K()
            }
            7 -> {
                val deferred = y.z0_2.n(first as y.z0_2).b(second as List<*>, third as List<*>, fourth as List<*>)
                return (deferred as CompletableDeferred<Any?>).t()
            }
            8 -> {
                val deferred = y.u2_2.n(first as y.u2_2, second as y.k2_2, third as Map<*, *>, fourth as o0.OptionPriority)
                deferred.K()
                return Unit
            }
            else -> {
                // Reached for any kind outside 0 to 8, which means it also runs for negative or
                // larger values.
                val issue = first as yf.Issue
                val reporter = second as yf.IssueReporter
                val error = fourth as Throwable
                // The name is lowercased before the lookup, so an issue named TOKEN_INVALIDATED is
                // looked up as token_invalidated; when that key is in the list, nothing is logged
                // or reported.
                val issueKey = issue.name.lowercase()
                if (!(reporter.b.a() as List<*>).contains(issueKey)) {
                    reporter.d.a("issueKey: $issue, error: $error", null)
                    reporter.a.a(error, issue)
                }
                return Unit
            }
        }
    }
}
