/*
 * Bundles many unrelated short task bodies into one two-argument suspendable function, choosing
 * the body by caseId and reading its inputs from receiver and argument. A call goes through
 * invoke, which asks create for a fresh instance tied to the caller's continuation and then runs
 * invokeSuspend once with a success Unit. For cases 5, 7, 8, 9 and 11, create takes the receiver
 * from invoke's first argument; the other cases copy this instance's receiver. The bodies cover
 * camera control updates, camera list and session handling, settings and store checks, downloads,
 * blocking calls and queue draining. invoke hands back the body's result only for cases 3, 4, 6,
 * 8, 11, 12 and 13.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.camera.tasks

import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.util.Log
import app.apps.AppInstallChecker
import app.blocking.BlockingCall
import app.camera.callbacks.OverrideCompletionCallback
import app.camera.config.ConfigUpdate
import app.camera.config.StreamConfig
import app.camera.config.StreamConfigCollector
import app.camera.control.OverrideMode
import app.camera.control.ThreeAController
import app.camera.control.UpdateType
import app.camera.control.UseCaseManager
import app.camera.core.CameraControlException
import app.camera.core.CameraIdentifier
import app.camera.core.UseCase
import app.camera.metadata.CameraStateEvent
import app.camera.pipe.CameraIdentifierFactory
import app.camera.pipe.PruningProcessingQueue
import app.camera.presence.CameraPresenceSource
import app.camera.session.SessionConfigResolver
import app.concurrent.FetchCompleter
import app.core.CameraInfoHelper
import app.images.ImageDownloader
import app.logging.Logger
import app.migration.SettingsMigration
import app.settings.MutableSettings
import app.settings.SettingKey
import app.store.StoreData
import app.store.StoreState
import java.io.File
import java.net.URL
import java.net.URLConnection
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

/**
 * The opt-in covers the onCancelling form of invokeOnCompletion used in case 11.
 */
@OptIn(InternalCoroutinesApi::class)
class SuspendTaskLambda(
    receiver: Any?,
    val argument: Any?,
    completion: Continuation<Any?>?,
    val caseId: Int
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * It is mutable because create sets it after construction when the receiver arrives as
     * invoke's first argument.
     */
    var receiver: Any? = receiver

    /**
     * Used by create where the receiver is filled in afterwards, so it starts as null.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, caseId0: Int) : this(receiver = null, argument = argument, completion = completion, caseId = caseId0)
    /**
     * Takes the same fields as the primary constructor, with the continuation placed first.
     */
    constructor(completion: Continuation<Any?>?, receiver: Any?, argument: Any?, caseId0: Int) : this(receiver, argument, completion, caseId0)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseId) {
            // Case 16, and any caseId not listed below, produce a case 16 instance that applies a
            // config update.
            16 -> SuspendTaskLambda(receiver as SessionConfigResolver, argument as ConfigUpdate, completion as Continuation<Any?>, 16)
            15 -> SuspendTaskLambda(completion as Continuation<Any?>, receiver as ThreeAController, argument as Ref.LongRef, 15)
            14 -> SuspendTaskLambda(completion as Continuation<Any?>, receiver as Set<*>, argument as ThreeAController, 14)
            13 -> SuspendTaskLambda(receiver as UseCaseManager, argument as List<*>, completion as Continuation<Any?>, 13)
            12 -> SuspendTaskLambda(receiver as String, argument as ImageDownloader, completion as Continuation<Any?>, 12)
            // For cases 5, 7, 8, 9 and 11, the receiver comes from value, which is invoke's first
            // argument; the other cases ignore value.
            11 -> SuspendTaskLambda(argument as BlockingCall, completion as Continuation<Any?>, 11).also { it.receiver = value }
            10 -> SuspendTaskLambda(receiver as CameraPresenceSource, argument as FetchCompleter, completion as Continuation<Any?>, 10)
            9 -> SuspendTaskLambda(argument as List<*>?, completion as Continuation<Any?>, 9).also { it.receiver = value }
            8 -> SuspendTaskLambda(argument as StoreState, completion as Continuation<Any?>, 8).also { it.receiver = value }
            7 -> SuspendTaskLambda(argument as SettingsMigration, completion as Continuation<Any?>, 7).also { it.receiver = value }
            6 -> SuspendTaskLambda(argument as SettingsMigration, completion as Continuation<Any?>, 6).also { it.receiver = value }
            5 -> SuspendTaskLambda(argument as PruningProcessingQueue, completion as Continuation<Any?>, 5).also { it.receiver = value }
            4 -> SuspendTaskLambda(receiver as String, argument as AppInstallChecker, completion as Continuation<Any?>, 4)
            3 -> SuspendTaskLambda(receiver as CameraLookup, argument as String, completion as Continuation<Any?>, 3)
            2 -> SuspendTaskLambda(receiver as CameraSession?, argument as CameraOpenTask?, completion as Continuation<Any?>, 2)
            1 -> SuspendTaskLambda(receiver as CameraStateDispatcher, argument as CameraStateEvent, completion as Continuation<Any?>, 1)
            0 -> SuspendTaskLambda(receiver as CameraStateObserver, argument as CameraStateEvent, completion as Continuation<Any?>, 0)
            else -> SuspendTaskLambda(receiver as SessionConfigResolver, argument as ConfigUpdate, completion as Continuation<Any?>, 16)
        } as Continuation<Unit>
    }

    /**
     * Each branch rethrows a failed result before its main work, then runs its body to the end in
     * this one call.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            15 -> {
                result.throwOnFailure()
                val this_ = receiver as ThreeAController
                // The id identifies which controller update this body was launched for.
                val requestId = (argument as Ref.LongRef).element
                val captureControl = this_.captureControl
                // Without an active capture control, nothing is submitted and the failure goes to
                // reportFailure.
                if (captureControl == null) {
                    this_.reportFailure(CameraControlException("Camera is not active."))
                    return Unit
                }
                var isWaitingForThisRequest = false
                // Only the request the controller currently expects may proceed, and an older id
                // returns quietly without submitting anything.
                synchronized(this_.lock) {
                    if (requestId == this_.requestId) isWaitingForThisRequest = true
                }
                if (!isWaitingForThisRequest) {
                    return Unit
                }
                var flashMode = 0
                var templateType = 0
                var torchEnabled = false
                var aeModeOverride: Int? = null
                var afModeOverride: Int? = null
                // The fields are copied under one lock so that the rest of the body works from a
                // single consistent snapshot.
                synchronized(this_.lock) {
                    flashMode = this_.flashMode
                    templateType = this_.templateType
                    torchEnabled = this_.torchEnabled
                    aeModeOverride = this_.aeModeOverride
                    afModeOverride = this_.afModeOverride
                }
                val aeMode = this_.resolveAeMode(flashMode, torchEnabled, aeModeOverride)
                // An explicit AF override wins; otherwise template 1 maps to 4, template 3 to 3,
                // and any other template to 4.
                val currentAfMode = afModeOverride ?: when (templateType) {
                    1 -> 4
                    3 -> 3
                    else -> 4
                }
                // Each mode is checked against the lists in the camera metadata before it is sent.
                val overrides = mapOf(
                    CaptureRequest.CONTROL_AE_MODE to CameraInfoHelper.aeMode(this_.cameraProperties.metadata, aeMode),
                    CaptureRequest.CONTROL_AF_MODE to when {
                        // For example, wanting 3 on a camera listing only 0 and 1 fails this
                        // check, finds 4 missing and picks 1; on a camera listing 0 and 4, it
                        // picks 4.
                        CameraInfoHelper.afModes(this_.cameraProperties.metadata).contains(currentAfMode) -> currentAfMode
                        !CameraInfoHelper.afModes(this_.cameraProperties.metadata).contains(4) -> if (CameraInfoHelper.afModes(this_.cameraProperties.metadata).contains(1)) 1 else 0
                        else -> 4
                    },
                    CaptureRequest.CONTROL_AWB_MODE to if (CameraInfoHelper.awbModes(this_.cameraProperties.metadata).contains(1)) 1 else if (CameraInfoHelper.awbModes(this_.cameraProperties.metadata).contains(1)) 1 else 0
                )
                // Exceptions from submission, from the Job cast or from registering the callback
                // are caught and passed to reportFailure instead of being thrown.
                try {
                    val overridesUpdate = captureControl.submitParameters(
                        overrides,
                        UpdateType.DEFAULT,
                        OverrideMode.STANDARD
                    )
                    var currentAppliedIgnoreKeys: List<Any?> = emptyList()
                    synchronized(this_.lock) {
                        // toList takes a copy under the lock, so later changes to appliedKeys
                        // don't reach the callback, which runs when the submitted update's Job
                        // completes.
                        currentAppliedIgnoreKeys = this_.appliedKeys.toList()
                    }
                    (overridesUpdate as Job).invokeOnCompletion(OverrideCompletionCallback(8, currentAppliedIgnoreKeys, this_))
                } catch (e2: Exception) {
                    this_.reportFailure(e2)
                }
                return Unit
            }
            14 -> {
                result.throwOnFailure()
                // An empty use-case set leaves the template type unchanged and requests no update.
                if (!(receiver as Set<*>).isEmpty()) {
                    val useCases = receiver as Set<UseCase>
                    val resolver = SessionConfigResolver(useCases, true)
                    // The resolved stream config is used only when the collector reports it valid;
                    // otherwise the fallback below applies.
                    val streamConfig = if ((resolver.collector.value as StreamConfigCollector).isValid()) {
                        resolver.resolvedConfig.value as StreamConfig
                    } else {
                        null
                    }
                    // Falls back to 1 when no stream spec or no capture type (-1) is available
                    val newTemplateType = streamConfig?.streamSpec?.captureType?.takeIf { it != -1 } ?: 1
                    val control = argument as ThreeAController
                    var templateChanged = true
                    synchronized(control.lock) {
                        // The compare and the assignment happen under one lock, so two concurrent
                        // updates can't both act on the old value.
                        if (control.templateType != newTemplateType) {
                            control.templateType = newTemplateType
                        } else {
                            templateChanged = false
                        }
                    }
                    if (templateChanged) {
                        // This runs only when the value actually changed, and it runs outside the
                        // lock.
                        control.requestUpdate()
                    }
                }
                return Unit
            }
            13 -> {
                result.throwOnFailure()
                val allUseCases = argument as List<UseCase>
                val targetStats = StreamConfigCollector()
                // Every use case's session config feeds one collector, so the check covers the
                // combined streams.
                allUseCases.forEach { targetStats.add(it.sessionConfig) }
                // For example, an upper bound of 60 gives true and 30 gives false, because the
                // bound must exceed 30, not just reach it.
                return (targetStats.build().streamSpec.frameRateRange().upper as Number).toInt() > 30
            }
            12 -> {
                val logger = (argument as ImageDownloader).logger
                val url = receiver as String
                result.throwOnFailure()
                return (
                    try {
                        // A blank URL throws here and, like every failure in this block, is logged
                        // and turned into null.
                        require(!url.isBlank()) { "You have to provide a valid URL" }
                        val connection: URLConnection = URL(url).openConnection()
                        // URLConnection reports -1 when no length is sent, which passes this
                        // check, so responses with no stated length are decoded whatever their
                        // size.
                        if (connection.contentLength > 1048576L) {
                            (logger.value as Logger).warn("Image size exceeds 1048576 bytes", null)
                            null
                        } else {
                            // use closes the stream after decoding, and BitmapFactory returns null
                            // for data it can't decode.
                            connection.inputStream.use { BitmapFactory.decodeStream(it) }
                        }
                    } catch (exception: Exception) {
                        (logger.value as Logger).error("Could not download image", exception)
                        null
                    }
                )
            }
            11 -> {
                val scope = receiver as CoroutineScope
                result.throwOnFailure()
                val currentContext = scope.coroutineContext
                val blockingRequest = argument as BlockingCall
                try {
                    // A scope without a Job fails with IllegalStateException, which the
                    // InterruptedException catch below does not intercept.
                    val parentJob = currentContext[Job]
                        ?: throw IllegalStateException("Current context doesn't contain Job in it: $currentContext")
                    // Interrupts the blocked thread when the parent job is cancelled and clears that interrupt afterwards
                    val thread = Thread.currentThread()
                    val interrupted = AtomicBoolean(false)
                    // onCancelling fires at cancellation rather than at final completion, and
                    // invokeImmediately runs the handler at once if the job is already cancelling,
                    // so the thread is interrupted before the blocking call starts.
                    val handle = parentJob.invokeOnCompletion(onCancelling = true, invokeImmediately = true) {
                        interrupted.set(true)
                        thread.interrupt()
                    }
                    try {
                        // The call runs on the calling thread, and its value is what invoke
                        // returns for case 11.
                        return blockingRequest.invoke()
                    } finally {
                        // The handler is detached first so it can't run for this call afterwards;
                        // the interrupt status is then cleared only if the handler ran.
                        handle.dispose()
                        if (interrupted.get()) {
                            Thread.interrupted()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt inside the blocking call reaches the coroutine as cancellation,
                    // and the original exception is kept as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            10 -> {
                val completer = argument as FetchCompleter
                val presenceSource = receiver as CameraPresenceSource
                result.throwOnFailure()
                try {
                    val manager = presenceSource.cameraManager as CameraManager
                    // An exception from here on, including one from reading the ID list, skips to
                    // the catch and fails the whole refresh.
                    val allSystemCameraIds = manager.cameraIdList
                    val availableIds = ArrayList<CameraIdentifier>()

                    allSystemCameraIds.forEach { systemId: String ->
                        val identifier: CameraIdentifier? = try {
                            // IDs that the factory rejects with IllegalArgumentException are
                            // logged and dropped, so one bad ID doesn't fail the refresh.
                            CameraIdentifierFactory.create(systemId, null, null)
                        } catch (e: IllegalArgumentException) {
                            Log.w("PipePresenceSrc", "Could not create CameraIdentifier for system ID: $systemId", e)
                            null
                        }
                        if (identifier != null) {
                            availableIds.add(identifier)
                        }
                    }

                    Log.d("PipePresenceSrc", "[FetchData] Refreshed camera list from hardware: $availableIds")

                    // The presence source receives the list with a null error before the completer
                    // resolves, and an empty ID list completes with an empty list.
                    presenceSource.updateCameraList(availableIds, null)
                    completer.complete(availableIds)
                } catch (e: Exception) {
                    Log.e("PipePresenceSrc", "[FetchData] Failed to refresh camera list from hardware.", e)

                    // On failure the source receives a null list with the error, and the completer
                    // fails with the same exception.
                    presenceSource.updateCameraList(null, e)
                    completer.fail(e)
                }
                return Unit
            }
            9 -> {
                val this_ = receiver as MutableSettings
                result.throwOnFailure()
                // A null list clears every entry; otherwise only the listed IDs are removed, and
                // an empty list removes nothing and never calls checkMutable.
                val idsToRemove = argument as List<String>?

                if (idsToRemove != null) {
                    idsToRemove.forEach { id ->
                        val keyToRemove = SettingKey(id)
                        // checkMutable is called before each single removal, not once per batch.
                        this_.checkMutable()
                        this_.entries.remove(keyToRemove)
                    }
                } else {
                    this_.checkMutable()
                    this_.entries.clear()
                }

                return Unit
            }
            8 -> {
                result.throwOnFailure()
                val state = receiver as StoreState
                // The result is true only when the receiver is StoreData and its version is at
                // most the argument's. For example, 3 against 5 gives true, 6 against 5 gives
                // false, and any receiver that isn't StoreData gives false.
                return if (state is StoreData && state.version <= (argument as StoreState).version) true else false
            }
            7 -> {
                result.throwOnFailure()

                val this_ = receiver as MutableSettings
                // Only the migration's listed keys are removed, and checkMutable is called before
                // each one.
                val keysToRemove = (argument as SettingsMigration).keysToRemove as List<SettingKey>

                keysToRemove.forEach { key: SettingKey ->
                    this_.checkMutable()
                    this_.entries.remove(key)
                }
                return Unit
            }
            6 -> {
                result.throwOnFailure()

                val migration = argument as SettingsMigration

                // runCatching wraps the bytes or the read exception in a Result, so an unreadable
                // file comes back to invoke's caller as a failure value instead of a thrown
                // exception.
                return runCatching {
                    (migration.sourceFile.value as File).readBytes()
                }
            }
            5 -> {
                result.throwOnFailure()
                // The element is invoke's first argument, put here by create.
                val element = receiver
                val queue = argument as PruningProcessingQueue

                // This is the queue's own deque, not a copy, so onPrune receives the same object
                // that the queue holds in batch.
                val newBatch = queue.batch as ArrayDeque<Any?>
                newBatch.addLast(element)

                (queue.channel as Channel<Any?>).let { channel: Channel<Any?> ->

                    var next = channel.tryReceive()
                    // tryReceive fails as soon as the channel is empty or closed, so the loop
                    // takes only items already buffered and never waits.
                    while (next.isSuccess) {
                        newBatch.addLast(next.getOrThrow())
                        next = channel.tryReceive()
                    }
                }

                // The batch holds the new element first, followed by the channel items in the
                // order they were received.
                Log.d("CXCP", "PruningProcessingQueue: Pruning $newBatch")
                (queue.onPrune as Function1<Any?, Any?>).invoke(newBatch)
                return Unit
            }
            4 -> {
                result.throwOnFailure()
                val id = receiver as String
                val this_ = argument as AppInstallChecker
                val services = this_.services
                val packageManager = services.packageManagerHolder.value as PackageManager
                // getPackageInfo throws when the package is absent, and any Throwable here counts
                // as not installed.
                val installed = try {
                    packageManager.getPackageInfo(id, 0)
                    true
                } catch (e: Throwable) {
                    false
                }
                // The queried id is returned paired with the answer, for example (id, false) for a
                // missing package.
                return Pair(id, installed)
            }
            3 -> {
                result.throwOnFailure()
                val lookup = receiver as CameraLookup
                val cameraId = argument as String

                // The lookup's result is returned unchanged, and invoke passes it through for case
                // 3.
                return lookup.find(cameraId)
            }
            2 -> {
                result.throwOnFailure()
                // Either object may be null, and each step is skipped on its own; the session is
                // released before the open task is cancelled.
                val session = receiver as CameraSession?
                session?.release()
                val openTask = argument as CameraOpenTask?
                openTask?.cancel(null)
                return Unit
            }
            1 -> {
                result.throwOnFailure()
                val dispatcher = receiver as CameraStateDispatcher
                val event = argument as CameraStateEvent
                // Every listener gets the same state in the iteration order of listeners, and a
                // listener that throws stops the ones after it.
                for (listener in dispatcher.listeners) {
                    (listener as CameraStateListener).onStateChanged(event.state)
                }
                return Unit
            }
            0 -> {
                result.throwOnFailure()
                val observer = receiver as CameraStateObserver
                val event = argument as CameraStateEvent

                // Only the event's state is forwarded, not the event itself.
                observer.onStateChanged(event.state)
                return Unit
            }
            else -> {
                result.throwOnFailure()
                val resolver = receiver as SessionConfigResolver
                // Reached for caseId 16, which create also uses for any caseId not listed there.
                resolver.applyConfig((argument as ConfigUpdate).config)
                return Unit
            }
        }
    }

    /**
     * Every call builds a new instance through create; for cases outside the listed set, the
     * body's return value is dropped and Unit is returned.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return when (caseId) {
            3, 4, 6, 8, 11, 12, 13 -> {
                (create(p1, p2) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
            }
            else -> {
                (create(p1, p2) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }
}
