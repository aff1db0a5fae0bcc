/*
 * Runs one of many small jobs chosen by an integer kind, each reading its inputs from two untyped
 * arguments that run casts to the types that kind expects. Two constructors fix the kind, for
 * player input-format events and for draining a connector's pending calls, and the third takes any
 * kind with its arguments. The jobs cover player listener events, camera presence shutdown, audio
 * input buffer and release handling, recorder callbacks, request registry completion, service
 * rebinding, Flutter event-sink and method-result replies, and folding acknowledged playback
 * updates into player state. Kind 20 may queue a new kind-19 instance on the connector's executor,
 * and any unmatched kind falls through to waiting on a future.
 */
package app.tasks

import analytics.ListenerInvocation
import audio.AudioInput
import audio.AudioInputException
import audio.AudioState
import audio.StreamTask
import base.KeyValue
import base.LazyRef
import app.media2.MediaBridge
import buffers.BufferProvider
import plugin.camera.Result
import callbacks.ListenerCall
import camera.PresenceController
import camera.PresenceState
import camera.Releasable
import camera.SerialExecutor
import camera.StateObserver
import camera.StateUpdate
import channels.ChannelEvent
import io.flutter.plugin.common.MethodChannel.Result as MethodResult
import common.Checks
import common.LogUtil
import concurrent.PendingFuture
import connection.BindResult
import connection.PendingAction
import connection.ServiceConnector
import consumers.ValueSink
import devices.DeviceSession
import diagnostics.Problems
import io.flutter.plugin.common.EventChannel.EventSink
import frames.FrameQueue
import functions.ItemAction
import futures.Completer
import handlers.ResultCallback
import hardware.CameraHandle
import hooks.RecorderCallbacks
import jobs.Cancellable
import jobs.CancellableTask
import maps.MapBuilder
import media.InputFormat
import media.MediaTimeline
import mediasource.PeriodId
import outputs.ResultValue
import pairs.ValuePair
import platform.PlatformInfo
import player.InputDetails
import player.InputStats
import player.MediaHolder
import player.PlaybackState
import player.PlaybackUpdate
import player.PlayerCore
import player.PlayerListener
import player.PlaylistTimeline
import presence.CameraIdWatcher
import recording.ErrorListener
import recording.VideoRecorder
import requests.Fulfillment
import requests.Request
import requests.RequestRegistry
import requests.TransceiverCluster
import results.StartResult
import scanner.AlreadyStartedException
import scanner.CameraException
import scanner.NoCameraException
import scanner.ScannerSession
import services.BindTarget
import session.PlayerSession
import streams.EventMapper
import streams.StreamHandler
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import android.content.ComponentName
import android.os.SystemClock
import android.util.Log
import io.appmetrica.analytics.impl.Ag
import io.appmetrica.analytics.impl.M9
import io.appmetrica.analytics.impl.O0
import io.appmetrica.analytics.impl.Pa
import io.appmetrica.analytics.impl.Ub
import io.appmetrica.analytics.impl.Y
import io.appmetrica.analytics.impl.qd_2
import io.appmetrica.analytics.impl.sg_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import java.util.HashSet
import java.util.Arrays

/**
 * Runnable whose work is chosen by [taskType]; [firstArg] and [secondArg] carry the values that work uses.
 */
public class DispatchTask : Runnable {

    /**
     * Selects the branch of run: 0 through 28 each have their own branch, and every other value
     * takes the future-waiting branch.
     */
    @JvmField
    public val taskType: Int

    /**
     * Both arguments are cast inside run to the types the chosen kind expects, so a mismatched
     * argument fails with ClassCastException when the task runs, not when it is built.
     */
    @JvmField
    public val firstArg: Any?

    @JvmField
    public val secondArg: Any?

    /** Kind 0's decoder reuse evaluation, which the listener event carries with the format. */
    private var details: InputDetails? = null

    /**
     * Fixes kind 0 and keeps the reuse evaluation, which only this constructor sets; a kind-0 task
     * built through the general constructor sends a null evaluation.
     */
    public constructor(session: PlayerSession, input: InputFormat, details: InputDetails) {
        taskType = 0
        firstArg = session
        secondArg = input
        this.details = details
    }

    /**
     * Fixes kind 19, which runs the action over each of the connector's pending calls.
     */
    public constructor(connector: ServiceConnector, action: ItemAction) {
        taskType = 19
        firstArg = connector
        secondArg = action
    }

    /**
     * Accepts any kind, so callers must pair it with arguments of the types that kind's branch
     * casts to.
     */
    public constructor(taskType: Int, firstArg: Any?, secondArg: Any?) {
        this.taskType = taskType
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Moves the request from pending to completed under the registry lock, then dispatches it
     * followed by each request that was completed before it. The snapshot is taken before the add,
     * so the new request is dispatched once, not twice, and iterating the copy keeps the loop
     * intact even if dispatch alters the completed set.
     */
    private fun completeRequest() {
        val registry = firstArg as RequestRegistry
        val request = secondArg as Request
        synchronized(registry) {
            val snapshot = HashSet(registry.completed)
            registry.pending.remove(request)
            registry.completed.add(request)
            val fulfillment = request.fulfillment
            val handle = fulfillment?.handle
            // The key entry is dropped unless the request has a fulfillment whose handle holds a
            // retained cluster; a retained cluster keeps its key mapping.
            if (fulfillment == null || handle == null || !(handle.value as TransceiverCluster).isRetained()) {
                if (request.fulfillment?.key() != null) {
                    registry.byKey.remove(request.fulfillment?.key())
                }
            }
            registry.dispatch(request)
            for (item in snapshot) {
                registry.dispatch(item as Request)
            }
        }
    }

    /**
     * Runs the action on every queued call and then empties the queue, holding the queue's lock
     * throughout so no call can be added between the loop and the clear and then be lost.
     */
    private fun drainPendingCallbacks() {
        val connector = firstArg as ServiceConnector
        val action = secondArg as ItemAction
        synchronized(connector.pendingCalls) {
            for (call in connector.pendingCalls) {
                action.invoke(call)
            }
            connector.pendingCalls.clear()
        }
    }

    override fun run() {
        when (taskType) {
            0 -> {
                val session = firstArg as PlayerSession
                val input = secondArg as InputFormat?
                val listener = session.listener as PlayerListener
                val platformName = PlatformInfo.name
                val player = listener.player
                // The input is stored on the player before the event is sent; kind 1 clears this
                // field again after sending its own event.
                player.currentInput = input
                val events = player.events
                val eventTime = events.currentEventTime()
                events.send(eventTime, 1017, ListenerInvocation(eventTime, input, details, 13))
            }

            1 -> {
                val session = firstArg as PlayerSession
                val stats = secondArg as InputStats
                // Synchronizes on the stats so their latest values are visible here.
                synchronized(stats) { }
                val listener = session.listener as PlayerListener
                val platformName = PlatformInfo.name
                val player = listener.player
                val events = player.events
                // Unlike kind 0, the event time is taken for the tracker's current period rather
                // than from the current event time.
                val eventTime = events.eventTimeFor(events.tracker.currentPeriod as PeriodId)
                events.send(eventTime, 1020, ListenerCall(eventTime, stats, 15))
                player.currentInput = null
            }

            2 -> {
                // Kinds 2 and 5 do the same thing: hand a possibly null value to a sink.
                val snapshot = firstArg as values.Snapshot?
                val sink = secondArg as ValueSink
                sink.deliver(snapshot)
            }

            3 -> {
                val controller = firstArg as PresenceController
                val completer = secondArg as Completer
                val sources = controller.sources
                // getAndSet makes the source teardown run at most once; a repeated kind-3 task
                // skips straight to the executor shutdown and completion.
                if (!(sources.stopped as AtomicBoolean).getAndSet(true)) {
                    val frameQueue = sources.frameQueue as FrameQueue
                    // The queue is marked inactive first, then latest, count and pending are
                    // cleared under its lock, leaving it empty.
                    frameQueue.active = false
                    synchronized(frameQueue.lock) {
                        frameQueue.latest = null
                        frameQueue.count = 0
                        frameQueue.pending.clear()
                    }
                    val watcher = sources.cameraIdWatcher as CameraIdWatcher
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.")
                    // compareAndSet lets only one caller cancel and drop the collect job.
                    if ((watcher.collecting as AtomicBoolean).compareAndSet(true, false)) {
                        val collectJob: Cancellable? = watcher.collectJob as CancellableTask?
                        collectJob?.cancel(null)
                        watcher.collectJob = null
                    }
                    // The camera is touched only if the lazy reference was already created, so
                    // stopping never creates a camera just to close it.
                    if ((sources.camera as LazyRef).isInitialized()) {
                        val cameraHandle = (sources.camera as LazyRef).getValue() as CameraHandle
                        synchronized(cameraHandle.lock) {
                            // Closing a handle twice fails with IllegalStateException; the flag
                            // set after closing the device enforces that.
                            if (cameraHandle.closed) {
                                throw IllegalStateException("Check failed.")
                            }
                            (cameraHandle.owner.device.get() as DeviceSession).close()
                            cameraHandle.closed = true
                        }
                    }
                }
                // Executor shutdown and thread quit happen only when a handler thread exists, and
                // the shutdown is skipped if the delegate is already shut down.
                if (controller.handlerThread != null) {
                    val executor = controller.executor
                    if (executor is SerialExecutor) {
                        synchronized(executor.lock) {
                            if (!executor.delegate.isShutdown) {
                                executor.delegate.shutdown()
                            }
                        }
                    }
                    controller.handlerThread!!.quit()
                }
                // The completer finishes with null on every path that doesn't throw, repeat stops
                // included.
                completer.complete(null)
            }

            4 -> {
                val first = firstArg as Releasable
                val second = secondArg as Releasable?
                first.release()
                if (second != null) {
                    second.release()
                }
            }

            5 -> {
                val presenceState = firstArg as PresenceState?
                val sink = secondArg as ValueSink
                sink.deliver(presenceState)
            }

            // Forwards the update, which may be null, to the observer.
            6 -> {
                (firstArg as StateObserver).onUpdate(secondArg as StateUpdate?)
            }

            7 -> {
                val audioInput = firstArg as AudioInput
                val bufferProvider = secondArg as BufferProvider?
                val ordinal = audioInput.state.ordinal
                // Ordinals 0 and 1 accept a new provider, swapped only when it differs from the
                // current one; ordinal 2 reports a problem instead; any other ordinal is ignored.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        Problems.report("AudioSource is released")
                    }
                } else if (audioInput.bufferProvider != bufferProvider) {
                    audioInput.setBufferProvider(bufferProvider)
                }
            }

            8 -> {
                val audioInput = firstArg as AudioInput
                val completer = secondArg as Completer
                try {
                    val ordinal = audioInput.state.ordinal
                    // Release work runs only in ordinals 0 and 1; in any other state the completer
                    // still finishes with null, so a repeated release succeeds without doing
                    // anything.
                    if (ordinal == 0 || ordinal == 1) {
                        audioInput.setBufferProvider(null)
                        // Order matters here: the provider is detached, the guard flagged, the
                        // stream release queued, then stopping and the RELEASED state follow.
                        audioInput.releaseGuard.released.getAndSet(true)
                        val stream = audioInput.stream
                        // The stream's own flag ensures the StreamTask built with 3 is queued at
                        // most once.
                        if (!stream.released.getAndSet(true)) {
                            stream.executor.execute(StreamTask(stream, 3))
                        }
                        audioInput.stopInternal()
                        audioInput.setState(AudioState.RELEASED)
                    }
                    completer.complete(null)
                } catch (e: Throwable) {
                    // Any failure along the way fails the completer instead of escaping into the
                    // executor.
                    completer.fail(e)
                }
            }

            9 -> {
                val audioInput = firstArg as AudioInput
                val callbacks = secondArg as RecorderCallbacks
                // Copies the input's current level onto the recorder.
                val level = audioInput.level
                (callbacks.recorder as VideoRecorder).audioLevel = level
            }

            10 -> {
                val callbacks = firstArg as RecorderCallbacks
                val error = secondArg as Throwable?
                LogUtil.error("Recorder", "Error occurred after audio source started.", error)
                // Every error is logged, but only AudioInputException instances reach the error
                // listener; null or other types stop after logging.
                if (error is AudioInputException) {
                    (callbacks.errorListener as ErrorListener).accept(error)
                }
            }

            11 -> {
                // Kinds 11 through 16 only cast both arguments and pass them to static methods
                // named a; all their work happens there.
                M9.a(firstArg as sg_2, secondArg as Ag)
            }

            12 -> {
                M9.a(firstArg as M9, secondArg as sg_2)
            }

            13 -> {
                O0.a(firstArg as O0, secondArg as PluginErrorDetails)
            }

            14 -> {
                Pa.a(firstArg as sg_2, secondArg as Pa)
            }

            15 -> {
                Ub.a(firstArg as Ub, secondArg as Y)
            }

            16 -> {
                qd_2.a(firstArg as qd_2, secondArg as List<*>)
            }

            17 -> {
                val request = firstArg as Request
                val fulfillment = secondArg as Fulfillment
                // The fulfillment's action runs first, then the request records it, then
                // onFulfilled runs, so onFulfilled sees the fulfillment already set.
                fulfillment.action.run()
                request.fulfillment = fulfillment
                request.onFulfilled.run()
            }

            18 -> {
                completeRequest()
            }

            19 -> {
                drainPendingCallbacks()
            }

            20 -> {
                val connector = firstArg as ServiceConnector
                val pair = secondArg as ValuePair
                connector.logger().info("Sleeping 1000 ms before next bind attempt")
                // SystemClock.sleep blocks the thread running this task for the full second and
                // ignores interrupts.
                SystemClock.sleep(1000L)
                val target = pair.first as BindTarget
                // Only BindResult.BOUND counts as success; any other result leads to giving up.
                val bound = connector.bind(target, pair.second as ComponentName?).equals(BindResult.BOUND)
                connector.logger().info("bindService to ${target.name} result: $bound")
                if (!bound) {
                    connector.logger().error("Failed to bind again. Giving up.", null)
                    // On failure, a kind-19 task carrying a PendingAction built with 1 is
                    // submitted to process the pending calls, but only when there are any.
                    val failPending = PendingAction(connector, 1)
                    if (!connector.pendingCalls.isEmpty()) {
                        connector.executor.submit(DispatchTask(connector, failPending))
                    }
                }
            }

            21 -> {
                val bridge = firstArg as MediaBridge
                val value = secondArg
                // Nothing is sent when no event sink is attached, so values produced before a
                // listener subscribes are dropped.
                val sink = bridge.eventSink as EventSink?
                sink?.success(value)
            }

            // Reports the message as an error on the event stream with a fixed code and no
            // details, and is dropped when no sink is attached.
            22 -> {
                val bridge = firstArg as MediaBridge
                val message = secondArg as String?
                val sink = bridge.eventSink as EventSink?
                sink?.error(
                    "MOBILE_SCANNER_BARCODE_ERROR",
                    message,
                    null
                )
            }

            // The event is encoded before being sent; a null event is still passed to the encoder.
            23 -> {
                val handler = firstArg as StreamHandler
                val event = secondArg as ChannelEvent?
                val sink = handler.eventSink as EventSink?
                sink?.success(EventMapper.encode(event))
            }

            24 -> {
                val session = firstArg as ScannerSession
                val barcodes = secondArg as List<*>?
                session.pendingResult?.success(
                    MapBuilder.of(
                        KeyValue("name", "barcode"),
                        KeyValue("data", barcodes)
                    )
                )
                // Clearing pendingResult means each method result is answered at most once; later
                // barcodes or errors find it null and are dropped.
                session.pendingResult = null
            }

            25 -> {
                val session = firstArg as ScannerSession
                val message = secondArg as String?
                session.pendingResult?.error(
                    "MOBILE_SCANNER_BARCODE_ERROR",
                    message,
                    null
                )
                // Same single-answer rule as kind 24, here for errors.
                session.pendingResult = null
            }

            26 -> {
                val result = firstArg as MethodResult
                val startResult = secondArg as StartResult
                // Replies with a nested map: the preview size sits under size as its own width and
                // height map, beside the other start fields.
                result.success(
                    MapBuilder.of(
                        KeyValue("textureId", startResult.textureId),
                        KeyValue(
                            "size",
                            MapBuilder.of(
                                KeyValue("width", startResult.width),
                                KeyValue("height", startResult.height)
                            )
                        ),
                        KeyValue("naturalDeviceOrientation", startResult.naturalDeviceOrientation),
                        KeyValue("handlesCropAndRotation", startResult.handlesCropAndRotation),
                        KeyValue("sensorOrientation", startResult.sensorOrientation),
                        KeyValue("currentTorchState", startResult.currentTorchState),
                        KeyValue("numberOfCameras", startResult.numberOfCameras),
                        KeyValue("cameraDirection", startResult.cameraDirection)
                    )
                )
            }

            27 -> {
                val callError = firstArg as Exception?
                val result = secondArg as MethodResult
                // The exception type picks the error code; null or any unlisted type falls to the
                // generic code.
                if (callError is AlreadyStartedException) {
                    result.error(
                        "MOBILE_SCANNER_ALREADY_STARTED_ERROR",
                        "The scanner was already started.",
                        null
                    )
                } else if (callError is CameraException) {
                    result.error(
                        "MOBILE_SCANNER_CAMERA_ERROR",
                        "An error occurred when opening the camera.",
                        null
                    )
                } else if (callError is NoCameraException) {
                    result.error(
                        "MOBILE_SCANNER_NO_CAMERA_ERROR",
                        "No cameras available.",
                        null
                    )
                } else {
                    result.error(
                        "MOBILE_SCANNER_GENERIC_ERROR",
                        "An unknown error occurred.",
                        null
                    )
                }
            }

            28 -> {
                val player = firstArg as PlayerCore
                val update = secondArg as PlaybackUpdate
                // Updates are counted down by ackCount and applied only when the count reaches
                // zero. With 3 pending, an update acknowledging 2 leaves 1 and only records any
                // discontinuity; the next acknowledging 1 reaches 0 and applies its state.
                player.pendingUpdates -= update.ackCount
                val remaining = player.pendingUpdates
                if (update.hasDiscontinuity) {
                    // A flagged discontinuity stays pending until the state is applied, so later
                    // updates without one don't clear it, though a later one with a reason
                    // overwrites that reason.
                    player.discontinuityReason = update.discontinuityReason
                    player.hasPendingDiscontinuity = true
                }
                if (remaining == 0) {
                    val timeline = (update.newState as PlaybackState).timeline
                    val wasEmpty = player.state.timeline.isEmpty()
                    var windowIndex = -1
                    // Going from a non-empty to an empty timeline resets the masked index to -1
                    // and the masked position to 0.
                    if (!wasEmpty && timeline.isEmpty()) {
                        player.maskedIndex = -1
                        player.maskedPosition = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val timelines = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        // Each child timeline goes to the holder at the same index, so the
                        // playlist and holders must have equal lengths or the check fails.
                        Checks.checkArgument(timelines.size == player.holders.size)
                        for (i in 0 until timelines.size) {
                            (player.holders.get(i) as MediaHolder).timeline = timelines.get(i) as MediaTimeline
                        }
                    }
                    var positionDiscontinuity = true
                    // -9223372036854775807L marks an unset position.
                    var discontinuityPosition = -9223372036854775807L
                    if (player.hasPendingDiscontinuity) {
                        val bothEmpty =
                            (update.newState as PlaybackState).timeline.isEmpty() && player.state.timeline.isEmpty()
                        val samePeriod =
                            (update.newState as PlaybackState).periodId.equals(player.state.periodId)
                        val samePosition =
                            (update.newState as PlaybackState).requestedPosition == player.state.position
                        // No position discontinuity is reported when both timelines are empty, or
                        // when the period is unchanged and the requested position equals the
                        // current one.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // windowIndex stays -1 unless a discontinuity is reported, in which
                            // case it is the player's current index before the new state applies.
                            windowIndex = player.currentIndex()
                            if (!timeline.isEmpty() && !(update.newState as PlaybackState).periodId.isNested()) {
                                val newState = update.newState as PlaybackState
                                val periodId = newState.periodId
                                val requestedPosition = newState.requestedPosition
                                val periodUid = periodId.uid
                                val period = player.period
                                timeline.fillPeriod(periodUid, period)
                                // Converts a period-relative position to window time: requested
                                // 5000 with a positionInWindow of 2000 gives 7000.
                                discontinuityPosition = requestedPosition + period.positionInWindow
                            } else {
                                // For an empty timeline or a nested period id the requested
                                // position is used unchanged.
                                discontinuityPosition = (update.newState as PlaybackState).requestedPosition
                            }
                        }
                    } else {
                        // Without a pending discontinuity, every value is set to its
                        // no-discontinuity form.
                        windowIndex = -1
                        discontinuityPosition = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // Cleared before applying so the next batch of updates starts without a stale
                    // flag.
                    player.hasPendingDiscontinuity = false
                    player.applyState(
                        update.newState as PlaybackState,
                        1,
                        positionDiscontinuity,
                        player.discontinuityReason,
                        discontinuityPosition,
                        windowIndex,
                        false
                    )
                }
            }

            else -> {
                // future.get blocks this thread until the future finishes; its value, an
                // interruption or an execution failure is then handed to the callback.
                val future = firstArg as PendingFuture
                val callback = secondArg as ResultCallback
                try {
                    Result.resumeWith(future.get() as ResultValue?, callback)
                } catch (e: InterruptedException) {
                    Result.resumeWithException(e, callback)
                } catch (e: ExecutionException) {
                    Result.resumeWithException(e, callback)
                }
            }

        }
    }
}
