/*
 * Runs one of many small deferred actions chosen by an integer kind, so a single Runnable type can
 * be posted to executors, handlers or threads for unrelated jobs: version diffing, event-sink
 * forwarding, audio recording, video source changes, printing results, network type detection,
 * wake lock release and playback settings. run() casts target and argument to whatever the chosen
 * branch expects, so every caller must pair a kind with matching objects or a ClassCastException
 * is thrown. Some branches spawn further work: kind 25 starts a thread running kind 26, kind 22
 * posts a StateUpdateTask and kind 23 registers a ConnectivityReceiver. Any kind outside 0 to 28
 * reaches the final branch, which applies playback settings.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.PowerManager
import android.print.PrintJob
import android.telephony.TelephonyManager
import androidx.lifecycle.x0_2
import app.bridge.PluginBridge
import app.camera.StreamRequest
import app.capture.SurfaceSet
import app.common.ContentHolder
import app.contacts.ContactPicker
import app.encoding.AudioEncoder
import app.encoding.BufferQueue
import app.encoding.QueuedBuffer
import app.engine.EngineCallbacks
import app.engine.EngineEvent
import app.engine.SettingsChangedEvent
import app.engine.StateTransform
import io.flutter.plugin.common.EventChannel.EventSink
import kotlinx.coroutines.Job
import app.pigeon.CoreAudioSource
import androidx.camera.core.Logger
import app.playback.DisplayInfoCallback
import app.playback.HandlerWrapper
import app.playback.NetworkTypeMonitor
import app.playback.PlatformUtil
import app.playback.ReadySignal
import app.playback.StateHolder
import app.playback.StateUpdateTask
import app.playback.ValueConsumer
import app.playback.WakeLockController
import app.player.PlaybackSettings
import app.printing.PrintJobTracker
import app.receivers.ConnectivityReceiver
import app.recorder.MicrophoneReader
import app.recorder.RecordingSession
import app.recording.RecorderState
import app.render.RenderHost
import app.sound.AudioManagerHolder
import app.state.StateUpdate
import app.surface.DeferredSurface
import app.surface.SurfaceEdge
import app.surface.SurfaceEdgeImpl
import app.sync.ChangeCallback
import app.sync.ChangeRecord
import app.sync.ChangeType
import app.sync.ChangeWatcher
import app.tasks.RequestJob
import app.tasks.TaskRequest
import app.util.ListenerDispatch
import app.versions.VersionSource
import app.video.OutputObserver
import app.video.RecordEvent
import app.video.RecordingRecord
import app.video.VideoCaptureSession
import app.video.VideoOutput
import app.video.VideoRecorder
import app.video.VideoSourceState
import app.work.TaskHost
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several small deferred tasks; [kind] selects the task and
 * [target] and [argument] are its inputs.
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    /**
     * The suppression covers the cast of the argument to Map<String, Int> in kind 2, whose type
     * arguments cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // The argument is handed over unchanged, including when it is null.
            0 -> (target as ValueConsumer).accept(argument)
            1 -> (target as StateUpdateReceiver).onStateUpdate(
                argument as StateUpdate,
            )
            2 -> {
                val repo = target as ChangeWatcher
                // The argument is the snapshot taken on the previous pass, mapping each id to its
                // version number.
                val oldSnapshot = argument as Map<String, Int>
                val source =
                    repo.versionSource.value as VersionSource
                val dispatch =
                    ChangeCallback(0, repo)
                // The current versions are read fresh on every run, and the diff compares them
                // against the stored snapshot.
                val newSnapshot: Map<String, Int> =
                    source.currentVersions()
                val diffs =
                    mutableListOf<ChangeRecord>()
                // Additions and updates are listed in the new map's iteration order. For example,
                // old {a:1, b:2, d:4} and new {b:3, c:1} give UPDATED b and ADDED c here, then
                // REMOVED a and d below.
                for ((id, t) in newSnapshot) {
                    if (!oldSnapshot.containsKey(id)) {
                        diffs.add(
                            ChangeRecord(ChangeType.ADDED, id),
                        )
                    } else if (
                        t != oldSnapshot[id]
                    ) {
                        diffs.add(
                            ChangeRecord(ChangeType.UPDATED, id),
                        )
                    }
                }
                // Removals are gathered in a separate pass and appended afterwards, so in the
                // delivered list they always come after every addition and update.
                val removed: MutableList<String> =
                    ArrayList()
                for (id in oldSnapshot.keys) {
                    if (!newSnapshot.containsKey(id)) {
                        removed.add(id)
                    }
                }
                for (id in removed) {
                    diffs.add(
                        ChangeRecord(ChangeType.REMOVED, id),
                    )
                }
                // The callback receives a read-only view, so it cannot add to or remove from the
                // diff list.
                val safe =
                    java.util.Collections.unmodifiableList(
                        diffs,
                    )
                // The callback runs only when at least one change was found; an unchanged snapshot
                // notifies nobody.
                if (safe.isEmpty().not()) {
                    dispatch.invoke(safe)
                }
                // The snapshot is replaced even when nothing changed, so the next run diffs
                // against these versions.
                repo.lastVersions = newSnapshot
            }
            3 -> {
                val repo = target as ChangeWatcher
                val contactId = argument as String
                (repo.eventSink as EventSink?)?.success(contactId)
            }
            4 -> {
                val manager = target as BufferQueue
                val bookmark = argument as QueuedBuffer
                // The buffer is always queued, but it is drained right away only while activeIndex
                // is zero or more; otherwise it waits in pending for a later drain.
                manager.pending.add(bookmark)
                if (
                    manager.activeIndex >= 0
                ) {
                    manager.drain()
                }
            }
            5 -> {
                val repo = target as TaskHost
                val entryId = argument as TaskRequest
                // The request is not run here: it is wrapped in a RequestJob tied to the host and
                // handed to the host's scheduler.
                repo.scheduler.submit(
                    RequestJob(entryId, repo),
                )
            }
            6 -> {
                // Both refs must hold non-null Job elements, because the casts to Job fail on
                // null; the two jobs are cancelled in order, old first.
                val oldCollection = target as kotlin.jvm.internal.Ref.ObjectRef<*>
                val newCollection = argument as kotlin.jvm.internal.Ref.ObjectRef<*>
                (
                    oldCollection.element as Job
                ).cancel()
                (
                    newCollection.element as Job
                ).cancel()
            }
            7 -> {
                val tabObserved = target as SurfaceSet?
                val request = argument as StreamRequest
                val front =
                    HashSet<Any?>()
                tabObserved?.let {
                    front.addAll(it.surfaces)
                }
                request.output as VideoOutput
            }
            8 -> {
                val target = target as Activity
                val contactLinks = argument as ContactPicker
                val i =
                    Intent(
                        Intent.ACTION_PICK,
                    )
                // The pick intent asks for the contact directory type, and the chosen contact
                // comes back to this activity's result handling under the picker's request code.
                i.setType(
                    "vnd.android.cursor.dir/contact",
                )
                target.startActivityForResult(
                    i,
                    contactLinks.requestCode,
                )
            }
            9 -> {
                // Records until the session stops, blocking while it is paused.
                val fetch = target as RecordingSession
                // The latch is counted down once after a successful start and again in finally, so
                // a thread waiting on it is released whether start-up succeeds or throws; counting
                // down an already-open latch has no effect.
                val firstComplete = argument as CountDownLatch
                val provider = fetch.config
                // The reader and encoder are declared outside the try so finally can release
                // whatever was created; either one is still null if creation failed before it was
                // assigned.
                var wrappedProvider:
                    MicrophoneReader? = null
                var campaign: AudioEncoder? = null
                try {
                    val bookmark =
                        CoreAudioSource.create(
                            provider,
                            fetch,
                        )
                    val encoder = bookmark.first as AudioEncoder
                    val alpha =
                        bookmark.second as MediaFormat
                    wrappedProvider =
                        MicrophoneReader(
                            fetch.config,
                            alpha,
                        )
                    // The start order is microphone, then encoder, then publishing the reader on
                    // the session, then onStarted, and only then is the waiting thread released.
                    wrappedProvider.audioRecord.startRecording()
                    campaign = encoder
                    campaign.start()
                    fetch.activeReader =
                        wrappedProvider
                    fetch.onStarted()
                    firstComplete.countDown()
                    while (fetch.isRecording()) {
                        // A pause takes effect only when a pause request exists and the paused
                        // flag is set; the PAUSE state is reported and the thread blocks on the
                        // semaphore until a resume releases it, after which continue re-checks
                        // isRecording.
                        if (fetch.pauseRequest != null && fetch.paused.get()) {
                            fetch.callbacks.stateNotifier.notifyState(
                                RecorderState.PAUSE,
                            )
                            fetch.resumeSemaphore.acquire()
                            continue
                        }
                        val audioData =
                            wrappedProvider.read()
                        // Empty reads are skipped rather than written, so the encoder never
                        // receives zero-length chunks.
                        if (audioData.isEmpty()) {
                            continue
                        }
                        campaign.write(
                            audioData,
                        )
                    }
                } catch (e: Exception) {
                    // Any exception from setup, reading or encoding is reported to the callbacks;
                    // finally still runs afterwards.
                    fetch.callbacks.onError(
                        e,
                    )
                } finally {
                    firstComplete.countDown()
                    // activeReader is cleared before release, so the session does not keep
                    // pointing at a reader that is being released.
                    fetch.activeReader = null
                    fetch.release(
                        wrappedProvider,
                        campaign,
                    )
                }
            }
            10 -> {
                val repo = target as VideoRecorder
                val state = argument as VideoSourceState
                // The new state is stored before the comparison, so a repeated state still
                // overwrites the field but only logs.
                val prev = repo.videoSourceState
                repo.videoSourceState = state
                if (prev != state) {
                    Logger.debug(
                        "Recorder",
                        "Video source has transitioned to state: $state",
                    )
                    if (
                        state == VideoSourceState.INACTIVE
                    ) {
                        // With no active recording, a retry schedule that is not yet cancelled is
                        // marked cancelled and its future cancelled without interrupting; the
                        // schedule is then cleared whether or not it was already cancelled, and
                        // the recorder resets with false.
                        if (repo.activeRecording == null) {
                            repo.retrySchedule?.let {
                                when {
                                    !it.cancelled -> {
                                        it.cancelled = true
                                        it.future
                                            ?.let { future ->
                                                future.cancel(
                                                    false,
                                                )
                                                it.future =
                                                    null
                                            }
                                    }
                                }
                                repo.retrySchedule = null
                            }
                            repo.reset(
                                false,
                            )
                        } else {
                            // With an active recording the recorder only marks the inactive source
                            // as pending and finishes the current recording with code 4, unless
                            // that recording has already stopped.
                            repo.sourceInactivePending = true
                            repo.currentRecording
                                ?.let {
                                    if (!it.stopped) {
                                        repo.finishRecording(
                                            it,
                                            4,
                                            null,
                                        )
                                    }
                                }
                        }
                    } else if (
                        state ==
                        VideoSourceState.ACTIVE_NON_STREAMING
                    ) {
                        // Future.cancel returns true only when the pending timeout had not yet
                        // run, and only then is the encoder resumed; a timeout that already ran or
                        // was cancelled leaves the encoder alone.
                        repo.nonStreamingTimeout?.let {
                            when {
                                it.cancel(
                                    false,
                                ) -> {
                                    repo.videoEncoder?.let { w ->
                                        VideoRecorder.resumeEncoder(
                                            w,
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Logger.debug(
                        "Recorder",
                        "Video source transitions to the same state: $state",
                    )
                }
            }
            11 -> {
                val executor = target as Executor
                val command = argument as Runnable
                // The command runs on the given executor, letting this Runnable forward work from
                // one thread to another.
                executor.execute(
                    command,
                )
            }
            12 -> {
                val tasks = target as RecordingRecord
                val request = argument as RecordEvent
                // The event is handed to the record's listener on whichever thread runs this task.
                tasks.eventListener.accept(
                    request,
                )
            }
            13 -> {
                val result = target as VideoCaptureSession
                val callback = argument as DeferredSurface?
                when {
                    // The refresh happens only when the callback's surface is the same instance as
                    // the session's current one, so callbacks for a surface that has since been
                    // replaced are ignored.
                    callback === result.currentSurface ->
                        result.refreshSurface()
                }
            }
            14 -> {
                val naive = target as OutputObserver
                val field: SurfaceEdge = argument as SurfaceEdgeImpl
                val text =
                    field.settings.outputs as ArrayList<Any?>
                // The observer is removed from both the settings' outputs list and the edge's
                // observer collection, so neither keeps a reference to it.
                text.remove(
                    naive,
                )
                field.observers.remove(
                    naive,
                )
            }
            15 -> {
                val tree = target as Context
                val setId = argument as ReadySignal
                // The service lookup may return null, which is stored as is; the signal opens only
                // after the field is written, so anything woken by it sees the assignment.
                AudioManagerHolder.audioManager =
                    tree.getSystemService(
                        "audio",
                    ) as AudioManager?
                setId.open()
            }
            16 -> {
                val offset = target as PluginBridge
                val exp = argument as Exception
                // Errors go out with code "-1" and the exception's message only while a sink is
                // attached; otherwise they are dropped.
                val msg = offset.eventSink as EventSink?
                when {
                    msg != null ->
                        msg.error(
                            "-1",
                            exp.message,
                            exp,
                        )
                }
            }
            17 -> {
                val offset = target as PluginBridge
                val map = argument as ByteArray
                // The bytes are sent as a success event only when a sink is attached.
                val msg = offset.eventSink as EventSink?
                when {
                    msg != null ->
                        msg.success(
                            map,
                        )
                }
            }
            18 -> {
                val registry = target as x0_2
                val state = argument as RecorderState
                // The state is sent as its code() value rather than the enum itself, and only when
                // the sink is non-null.
                val msg = registry.b as EventSink?
                when {
                    msg != null ->
                        msg.success(
                            state.code(),
                        )
                }
            }
            19 -> {
                val registry = target as x0_2
                val exp = argument as Exception
                // Same error path as the plugin bridge branch: code "-1" plus the message, sent
                // only when the sink exists.
                val msg = registry.b as EventSink?
                when {
                    msg != null ->
                        msg.error(
                            "-1",
                            exp.message,
                            exp,
                        )
                }
            }
            20 -> {
                val wrapper = target as PrintJobTracker
                val stateResult = argument as BooleanArray
                val printer = wrapper.bridge
                val job: PrintJob? = wrapper.printJob
                // A missing print job is treated as state 6, so it is reported like that state.
                val state =
                    if (job == null) {
                        6
                    } else {
                        job.info.state
                    }
                when {
                    // State 5 reports success with no message, state 7 reports failure with no
                    // message, and state 6 or a missing job reports failure with "Unable to
                    // print". Each of these clears stateResult[0]; any other state reports nothing
                    // and leaves the flag as it was.
                    state == 5 -> {
                        printer.onPrintResult(
                            wrapper,
                            true,
                            null,
                        )
                        stateResult[0] = false
                    }
                    state == 7 -> {
                        printer.onPrintResult(
                            wrapper,
                            false,
                            null,
                        )
                        stateResult[0] = false
                    }
                    state == 6 -> {
                        printer.onPrintResult(
                            wrapper,
                            false,
                            "Unable to print",
                        )
                        stateResult[0] = false
                    }
                }
            }
            21 -> {
                val wrapper = target as PrintJobTracker
                val exp = argument as Exception
                val printer = wrapper.bridge
                val job: PrintJob? = wrapper.printJob
                // After an exception the success flag is true only when a job exists and
                // isCompleted, and the exception's message is always passed along.
                printer.onPrintResult(
                    wrapper,
                    (
                        job != null &&
                            job.isCompleted
                    ),
                    exp.message,
                )
            }
            22 -> {
                val network = target as StateHolder
                // The transform receives the current state and its result becomes the new state,
                // which is stored before any notification is built.
                val listener =
                    (argument as StateTransform)
                        .transform(network.state)
                network.state = listener
                val metadata =
                    StateUpdateTask(
                        network,
                        listener,
                        1,
                    )
                val looper =
                    network.handlerWrapper as HandlerWrapper
                // The update task is posted only while the handler's looper thread is alive; with
                // a dead thread the state is still replaced but no update is posted.
                when {
                    looper.handler.looper.thread.isAlive ->
                        looper.post(
                            metadata,
                        )
                }
            }
            23 -> {
                val receiver = target as NetworkTypeMonitor
                val context = argument as Context
                val filter = IntentFilter()
                // The receiver is registered for the connectivity-change broadcast, with the
                // monitor passed into the ConnectivityReceiver.
                filter.addAction(
                    "android.net.conn.CONNECTIVITY_CHANGE",
                )
                context.registerReceiver(
                    ConnectivityReceiver(
                        1,
                        receiver,
                    ),
                    filter,
                )
            }
            24 -> {
                val capabilities = target as ConnectivityReceiver
                val context = argument as Context
                val payload = capabilities.owner as NetworkTypeMonitor
                val connectivityManager =
                    context.getSystemService(
                        "connectivity",
                    ) as ConnectivityManager?
                // Network type code derived from the active network's type and subtype.
                val upsetValue =
                    run networkType@{
                        // No connectivity service or a SecurityException yields 0; no active
                        // network, or one that is not connected, yields 1.
                        if (connectivityManager == null) {
                            return@networkType 0
                        }
                        val networkInfo: NetworkInfo? =
                            try {
                                connectivityManager.activeNetworkInfo
                            } catch (e: SecurityException) {
                                return@networkType 0
                            }
                        if (networkInfo == null || !networkInfo.isConnected) {
                            return@networkType 1
                        }
                        // Type 1 gives 2, type 6 gives 5 and type 9 gives 7; types 0, 4 and 5 fall
                        // through to the subtype check, and any other type gives 8.
                        when (networkInfo.type) {
                            0, 4, 5 -> {}
                            1 -> return@networkType 2
                            6 -> return@networkType 5
                            9 -> return@networkType 7
                            else -> return@networkType 8
                        }
                        // The subtype decides the code for types 0, 4 and 5, and this when's value
                        // becomes the block's result. For example, subtype 13 gives 5, subtype 20
                        // gives 9 from API 29 on and 0 before it, and an unlisted subtype gives 6.
                        when (networkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                            else -> 6
                        }
                    }
                // On API 31 and later a code of 5 is not reported directly; a DisplayInfoCallback
                // for the monitor is registered on the monitor's executor and then unregistered.
                // If either call throws a RuntimeException, 5 is reported instead; when both
                // succeed, this branch makes no update call itself.
                if (Build.VERSION.SDK_INT >= 31 && upsetValue == 5) {
                    try {
                        val telephonyManager =
                            context.getSystemService(
                                "phone",
                            ) as TelephonyManager
                        val divider =
                            DisplayInfoCallback(
                                payload,
                            )
                        telephonyManager.registerTelephonyCallback(
                            payload.executor as Executor,
                            divider,
                        )
                        telephonyManager.unregisterTelephonyCallback(
                            divider,
                        )
                    } catch (e: RuntimeException) {
                        payload.updateNetworkType(
                            5,
                        )
                    }
                } else {
                    // Every other code, and every code below API 31, is reported to the monitor as
                    // computed.
                    payload.updateNetworkType(upsetValue)
                }
            }
            25 -> {
                val controller = target as WakeLockController
                val released = argument as AtomicBoolean
                val holder = controller.lockHolder as ContentHolder
                // A thread is started only when the released flag is already set, so the release
                // below runs off the calling thread.
                if (released.get()) {
                    Thread(
                        TaskRunnable(26, holder, released),
                        "ExoPlayer:WakeLockManager",
                    ).start()
                }
            }
            26 -> {
                val holder = target as ContentHolder
                val released = argument as AtomicBoolean
                // The flag is checked again while holding the holder's lock, and the wake lock is
                // released only if the holder has one.
                synchronized(holder) {
                    if (released.get()) {
                        val wakeLock = holder.content as PowerManager.WakeLock?
                        wakeLock?.release()
                    }
                }
            }
            27 -> {
                val bridge = target as PluginBridge
                val settings = argument as PlaybackSettings
                (bridge.host as RenderHost).listener.onParametersChanged(
                    settings,
                )
            }
            28 -> {
                val ctx = target as ContentHolder
                val wok = argument as EngineEvent
                val dispatch = ctx.content as EngineCallbacks
                val newState = PlatformUtil.deviceInfo
                val states = dispatch.engine.eventListeners
                // The event is dispatched to every listener registered on the engine's
                // eventListeners through ListenerDispatch.
                ListenerDispatch.dispatch(
                    states,
                    wok,
                )
            }
            else -> {
                val cfg = target as ContentHolder
                val entry = argument as PlaybackSettings
                val manager = cfg.content as EngineCallbacks
                val newConfig = PlatformUtil.deviceInfo
                val engine = manager.engine
                // The settings are stored on the engine before the change event is queued, so the
                // queued event and the engine's field both carry the same settings.
                engine.playbackSettings = entry
                engine.listeners.queueEvent(
                    25,
                    SettingsChangedEvent(entry),
                )
            }
        }
    }
}
