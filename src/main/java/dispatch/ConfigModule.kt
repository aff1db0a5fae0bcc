/*
 * Wraps deferred work as a Runnable: the constructor stores three untyped operands and an integer
 * kind. run() casts the operands to the types that kind expects and performs one action. The
 * actions launch activities and permission requests, configure or reset video encoder sessions,
 * wire audio callbacks, replace player periods, answer platform channel calls with results or
 * errors, serialize maps to JSON, load an emoji font, release audio tracks and forward web view
 * events over a message channel. Each kind must get operands of exactly the right types in the
 * right slots, because a wrong cast fails with ClassCastException when run() executes, not at
 * construction. Kind 21 posts a kind 22 task in turn, and any kind outside 0 through 28 takes the
 * page selector branch.
 */
package dispatch

import adapter.CancellationFuture
import adapter.CompleterFuture
import adapter.FutureCompleter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk

import async.PendingResult

import audio.AudioSourceCore
import audio.AudioStreamHolder
import audio.RecordingCallback

import audiotrack.AudioTrackReleaser

import bridge.ChannelCall

import camera.Bindings
import camera.CameraInfoBase
import camera.SurfaceRequestInfo

import cameracore.CameraEntry
import cameracore.InputTimebase
import cameracore.ResultForwarder
import cameracore.SessionConfigBase
import cameracore.SessionConfigBuilder
import cameracore.StateObserver

import io.flutter.plugin.common.MethodChannel.Result as MethodResult

import codec.CallbackDispatch
import codec.DataSpace
import codec.EncodeError
import codec.EncoderCallback
import codec.EncoderCore
import codec.EncoderInputHandle
import codec.EncoderState
import codec.StateObservable
import codec.SurfaceInput
import codec.VideoConfig

import collect.ImmutableItems
import collect.ItemsBuilder

import common.PeriodId
import common.SessionConfigurer

import compat.AudioRecordApi29

import app.contacts.ContactsHandler

import core.FontConfigFactory
import core.FutureAdapter
import core.LoadCallback
import core.PermissionHelper
import core.Threads

import emoji.EmojiLoaderTask

import encode.JsonResultHandler

import encoder.DefaultConfigResolver
import encoder.MimeInfoResolver

import com.google.gson.JsonIOException

import executors.SerialExecutor

import fonts.FontLoader
import fonts.LoaderCallbackBridge

import futures.FailedFuture
import futures.FutureUtils

import instances.InstanceManager

import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig
import io.appmetrica.analytics.idsync.impl.G
import io.appmetrica.analytics.idsync.impl.J
import io.appmetrica.analytics.impl.O0
import io.appmetrica.analytics.impl.e0_2
import io.appmetrica.analytics.impl.lp
import io.appmetrica.analytics.impl.y1
import io.appmetrica.analytics.plugins.PluginErrorDetails

import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

import com.google.gson.Strictness

import jsonio.AppendableWriter

import com.google.gson.stream.JsonWriter

import lambdas.NoOpCallback

import launch.LaunchingHandler
import launch.PermissionRequest

import listeners.SessionCallback

import media.ReleaseListener
import media.VideoConfigBuilder

import io.flutter.plugin.common.BinaryMessenger

import pages.PageController
import pages.PageItem
import pages.PageSelector

import playback.PlaybackTimeline

import player.PlayerEventRelay
import player.PlayerImpl

import quirks.QuirkRegistry

import resolve.ProfileConfigResolver

import app.pigeon.CompressionCallback
import app.pigeon.DebugFlags
import support.EncoderSession

import tasks.Node

import channels.BasicChannel

import util.Checks
import util.ValueSupplier

import video.AudioStreamCallback
import video.MediaSettings
import video.RecorderCore
import video.RecorderSurfaceTask
import video.SessionState
import video.SurfaceUpdateListener

import webview.ApiError
import webview.CallbackReply
import webview.WebViewClientProxy

/**
 * Runnable that performs one of several deferred actions; [kind] selects the action and
 * [target], [argOne] and [argTwo] are its operands.
 */
class ConfigModule(
    val target: Any?,
    val argOne: Any?,
    val argTwo: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Builds a kind 13 task, so run() wraps message and error in a new EncodeError and hands it to
     * the callback's onError.
     */
    constructor(callback: EncoderCallback?, unused: Int, message: String?, error: Throwable?) : this(callback, message, error, 13)

    /**
     * Every branch reads target, argOne and argTwo by unchecked cast, so the order the operands
     * were passed in must match the branch that kind selects.
     */
    override fun run() {
        when (kind) {
            // The request's requestCode is passed with the intent so the activity's result
            // callback can match the answer to this launch.
            0 -> {
                val activity = target as Activity
                val intent = argOne as Intent?
                val request = argTwo as StartRequest
                activity.startActivityForResult(intent, request.requestCode)
            }
            // Builds an EDIT intent on the given uri and starts it for a result under the
            // request's requestCode.
            1 -> {
                val activity = target as Activity
                val uri = argOne as Uri?
                val request = argTwo as EditRequest
                activity.startActivityForResult(Intent("android.intent.action.EDIT", uri), request.requestCode)
            }
            // Configures a new encoder session for a surface request unless the request is already
            // serviced or the current session is kept; both of those cases fall through to the
            // warning at the end and change nothing.
            2 -> {
                val owner = target as RecorderSurfaceTask
                val surfaceRequest = argOne as SurfaceRequestInfo
                val timebase = argTwo as InputTimebase
                // A request whose servicedFuture is already done skips configuration and only
                // logs.
                if (!surfaceRequest.servicedFuture.isDone) {
                    val currentSession = owner.recorder.encoderSession
                    val ordinal = (currentSession.state as SessionState).ordinal
                    // In states 1 and 3 a session already bound to this request is kept.
                    val alreadyConfigured = when (ordinal) {
                        // Ordinals 0, 2 and 4 never keep the current session; an ordinal above 4
                        // throws IllegalStateException that names the state.
                        0, 2, 4 -> false
                        // The session is kept only if it was set up with this same request object
                        // (reference equality) and the recorder reports it cannot reconfigure; if
                        // either part fails, a new session is built.
                        1, 3 -> currentSession.surfaceRequest as SurfaceRequestInfo? === surfaceRequest &&
                            !owner.recorder.canReconfigure()
                        else -> throw IllegalStateException(
                            "State " + (currentSession.state as SessionState) + " is not handled"
                        )
                    }
                    if (!alreadyConfigured) {
                        val recorder = owner.recorder
                        // The new session is built from the recorder's encoder factory and its two
                        // executors before the settings are read.
                        val session = EncoderSession(recorder.encoderFactory, recorder.sequentialExecutor, recorder.executor)
                        val mediaSettings = RecorderCore.fetchValue(owner.recorder.mediaSettingsSource) as MediaSettings
                        val dynamicRange = surfaceRequest.dynamicRange
                        // The mime type and an optional profile are chosen from the media
                        // settings, the recorder's encoder profiles and the request's dynamic
                        // range.
                        val mimeInfo = MimeInfoResolver.resolve(mediaSettings, owner.recorder.encoderProfiles, dynamicRange)
                        val videoSettings = mediaSettings.videoSettings
                        val resolution = surfaceRequest.resolution
                        val frameRateRange = surfaceRequest.frameRateRange
                        val profile = mimeInfo.profile
                        val configSupplier: ValueSupplier
                        // With a profile, the profile-based resolver is filled field by field.
                        // Without one, the default resolver gets the same inputs minus the
                        // profile, and both are read the same way through ValueSupplier.
                        if (profile != null) {
                            val mimeType = mimeInfo.mimeType
                            val resolver = ProfileConfigResolver()
                            configSupplier = resolver
                            resolver.mimeType = mimeType
                            resolver.timebase = timebase
                            resolver.videoSettings = videoSettings
                            resolver.surfaceSize = resolution
                            resolver.profile = profile
                            resolver.dynamicRange = dynamicRange
                            resolver.frameRateRange = frameRateRange
                        } else {
                            configSupplier = DefaultConfigResolver(
                                mimeInfo.mimeType, timebase, videoSettings, resolution, dynamicRange, frameRateRange
                            )
                        }
                        // get() produces the VideoConfig that the recorder and the session use
                        // from here on.
                        var videoConfig = configSupplier.get() as VideoConfig
                        val dataSpaceWorkaround = owner.recorder.dataSpaceWorkaround
                        // Only an unspecified data space is replaced, and only when the recorder
                        // enables the workaround and MediaCodecDefaultDataSpaceQuirk is
                        // registered; otherwise the resolved config stays as it is.
                        if (videoConfig.dataSpace == DataSpace.UNSPECIFIED) {
                            val quirk = QuirkRegistry.instance.get(MediaCodecDefaultDataSpaceQuirk::class.java)
                            if (dataSpaceWorkaround && quirk != null) {
                                val fallback = DataSpace.FALLBACK
                                // The config is copied field by field so that only the data space
                                // differs. dataSpace is first copied from the old config and then
                                // overwritten with the fallback.
                                val builder = VideoConfigBuilder()
                                builder.mimeType = videoConfig.mimeType
                                builder.profile = videoConfig.profile
                                builder.inputTimebase = videoConfig.inputTimebase
                                builder.resolution = videoConfig.resolution
                                builder.colorFormat = videoConfig.colorFormat
                                builder.dataSpace = videoConfig.dataSpace
                                builder.frameRate = videoConfig.frameRate
                                builder.captureFrameRate = videoConfig.captureFrameRate
                                builder.keyFrameInterval = videoConfig.keyFrameInterval
                                builder.bitrate = videoConfig.bitrate
                                builder.dataSpace = fallback
                                videoConfig = builder.build()
                            }
                        }
                        // The recorder stores the final config, with or without the fallback data
                        // space, before the session is configured.
                        owner.recorder.videoConfig = videoConfig
                        val future: PendingResult
                        // The session may be configured only from ordinal 0. Any other state
                        // yields an already failed future instead of a throw, so the recorder
                        // callback below still runs.
                        if ((session.state as SessionState).ordinal != 0) {
                            val error = IllegalStateException(
                                "configure() shouldn't be called in " + (session.state as SessionState)
                            )
                            future = FailedFuture(1, error)
                        } else {
                            // The state and the request are stored on the session first, and a
                            // later run of this branch compares the stored request.
                            session.state = SessionState.INITIALIZING
                            session.surfaceRequest = surfaceRequest
                            DebugFlags.debug("VideoEncoderSession", "Create VideoEncoderSession: $session")
                            // Each completer/future pair is wired by hand: the completer gets a
                            // cancellation future and a reference back to its future. If handing
                            // the completer to the session throws, the future fails with that
                            // exception instead of the exception escaping.
                            val releasedCompleter = FutureCompleter()
                            releasedCompleter.cancellation = CancellationFuture()
                            val releasedFuture = CompleterFuture(releasedCompleter)
                            releasedCompleter.future = releasedFuture
                            releasedCompleter.tag = Bindings::class.java
                            try {
                                session.releasedCompleter = releasedCompleter
                                releasedCompleter.tag = "ReleasedFuture " + session
                            } catch (e: Exception) {
                                releasedFuture.setException(e)
                            }
                            session.releasedFuture = releasedFuture
                            // Same wiring as above for the ready-to-release pair.
                            val readyCompleter = FutureCompleter()
                            readyCompleter.cancellation = CancellationFuture()
                            val readyFuture = CompleterFuture(readyCompleter)
                            readyCompleter.future = readyFuture
                            readyCompleter.tag = Bindings::class.java
                            try {
                                session.readyCompleter = readyCompleter
                                readyCompleter.tag = "ReadyToReleaseFuture " + session
                            } catch (e: Exception) {
                                readyFuture.setException(e)
                            }
                            session.readyFuture = readyFuture
                            // SessionConfigurer does the configuration. The session's own callback
                            // is attached on the session executor before the wrapped future goes
                            // to the recorder's callback.
                            val configureFuture = FutureAdapter.getFuture(SessionConfigurer(session, surfaceRequest, videoConfig))
                            FutureUtils.addCallback(configureFuture, SessionCallback(5, session), session.executor as Executor)
                            future = FutureUtils.nonCancelling(configureFuture)
                        }
                        val currentRecorder = owner.recorder
                        // The recorder switches to the new session whether configuration started
                        // or failed, and the outcome is then handled on the recorder's sequential
                        // executor.
                        currentRecorder.encoderSession = session
                        FutureUtils.addCallback(future, Node(15, owner, session), currentRecorder.sequentialExecutor)
                        // Returning here means the warning below is logged only when no new
                        // session was created.
                        return
                    }
                }
                DebugFlags.warn(
                    "Recorder",
                    "Ignore the SurfaceRequest " + surfaceRequest + " isServiced: " + surfaceRequest.servicedFuture.isDone +
                        " VideoEncoderSession: " + owner.recorder.encoderSession +
                        " has been configured with a persistent in-progress recording."
                )
            }
            // Cancels a surface update listener. It must run on the main thread or checkState
            // fails; the flag is set, and then the listener is removed from both the repeating
            // config's listeners and the error listeners.
            3 -> {
                val listener = target as AtomicBoolean
                val entry: SessionConfigBase = argOne as SessionConfigBuilder
                val capability = argTwo as SurfaceUpdateListener?
                Checks.checkState("Surface update cancellation should only occur on main thread.", Threads.isMainThread())
                listener.set(true)
                (entry.repeatingConfig.listeners as ArrayList<Any?>).remove(capability)
                entry.errorListeners.remove(capability)
            }
            // Starts the activity without waiting for a result, then answers the method call with
            // a null result.
            4 -> {
                val handler = target as LaunchingHandler
                val intent = argOne as Intent?
                val request = argTwo as MethodResult?
                handler.activity.startActivity(intent)
                handler.reply(request, null)
            }
            // Hands the permissions to the helper together with the request's requestCode, which
            // ties the answer to this request.
            5 -> {
                val activity = target as Activity?
                val permissions = argOne as Array<String>?
                val request = argTwo as PermissionRequest
                PermissionHelper.request(activity, permissions, request.requestCode)
            }
            6 -> {
                val source = target as AudioSourceCore
                val executor = argOne as Executor?
                val callbacks = argTwo as ChannelCall?
                val ordinal = source.state.ordinal
                // A callback is stored only in ordinal 0. Ordinals 1 and 2 throw an AssertionError, and any
                // other state ignores the call.
                if (ordinal == 0) {
                    // Executor and callback are replaced together, so a later call in ordinal 0
                    // overwrites both.
                    source.callbackExecutor = executor
                    source.callback = callbacks
                } else if (ordinal == 1 || ordinal == 2) {
                    checks.Failures.failAssertion("The audio recording callback must be registered before the audio source is started.")
                }
            }
            // Replaces the stream's callback and executor. The stream must not be started or
            // released, and both checks throw before anything is changed.
            7 -> {
                val holder = target as AudioStreamHolder
                val callback = argOne as AudioStreamCallback?
                val executor = argTwo as SerialExecutor?
                val stream = holder.stream
                Checks.checkState("AudioStream can not be started when setCallback.", !stream.started.get())
                stream.ensureNotReleased()
                stream.callback = callback
                stream.callbackExecutor = executor
                // From API 29 a recording callback is also registered with the AudioRecord. Any
                // earlier one is unregistered first, and the same object is created once and then
                // reused.
                if (Build.VERSION.SDK_INT >= 29) {
                    val previousCallback = stream.recordingCallback
                    if (previousCallback != null) {
                        AudioRecordApi29.unregisterCallback(stream.audioRecord, previousCallback)
                    }
                    if (stream.recordingCallback == null) {
                        stream.recordingCallback = RecordingCallback(stream)
                    }
                    AudioRecordApi29.registerCallback(stream.audioRecord, executor, stream.recordingCallback)
                }
            }
            // Kinds 8, 9, 10 and 25 only pass their cast operands on to a single call. Nulls pass
            // through unchanged, except that kind 10 casts its target as non-null and throws if it
            // is null.
            8 -> {
                val listener = target as O0?
                val request = argOne as PluginErrorDetails?
                val scope = argTwo as String?
                O0.a(listener, request, scope)
            }
            9 -> {
                val listener = target as e0_2?
                val scope = argOne as Context?
                val request = argTwo as AppMetricaLibraryAdapterConfig?
                e0_2.a(listener, scope, request)
            }
            10 -> {
                val listener = target as y1
                val scope = argOne as Context?
                val request = argTwo as AppMetricaConfig?
                listener.b(scope, request)
            }
            11 -> {
                val handler = target as LaunchingHandler
                val intent = argOne as Intent?
                val request = argTwo as MethodResult?
                handler.activity.startActivity(intent)
                handler.reply(request, null)
            }
            // Replaces the tracker's periods. The current period is looked up only if none is set
            // yet, and then the tracker is updated against the player's current timeline.
            12 -> {
                val owner = target as PlayerEventRelay
                val observer = argOne as ItemsBuilder
                val value = argTwo as PeriodId?
                val collector = owner.collector
                val nodes = observer.build()
                val tracker = collector.queueTracker
                val player = collector.player
                tracker.periods = ImmutableItems.copyOf(nodes)
                // An empty list replaces the periods but leaves readingPeriod and playingPeriod
                // unchanged. Otherwise playing takes the first element.
                if (!nodes.isEmpty()) {
                    // Example: nodes [p0, p1] with value p1 make p0 the playing period and p1 the
                    // reading period.
                    tracker.playingPeriod = nodes.get(0) as PeriodId
                    tracker.readingPeriod = value
                }
                // An existing current period is kept. It is looked up from the new periods, the
                // playing period and the stored timeline only when it is null.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = CompressionCallback.findCurrentPeriod(
                        player,
                        tracker.periods as ImmutableItems,
                        tracker.playingPeriod as PeriodId?,
                        tracker.timeline as PlaybackTimeline?,
                    )
                }
                // The update uses the player's current timeline, not the stored timeline used for
                // the lookup above.
                tracker.update((player as PlayerImpl).currentTimeline())
            }
            // Reports an encoding error to the callback: the method string and the throwable are
            // wrapped in a new EncodeError.
            13 -> {
                val bridge = target as EncoderCallback
                val method = argOne as String?
                val result = argTwo as Throwable?
                bridge.onError(EncodeError(method, result))
            }
            // Finishes stopping the codec once its buffers are returned. It then either releases
            // the encoder or brings it back to CONFIGURED and starts it again if a start was
            // requested in the meantime.
            14 -> {
                val encoder = target as EncoderCore
                val request = argOne as ArrayList<*>
                val callback = argTwo as Runnable
                // In the ERROR state the codec is not touched, but the callback and the state
                // handling below still run.
                if (encoder.state != EncoderState.ERROR) {
                    // The log line is written only for a non-empty list and does not affect how
                    // the codec is stopped.
                    if (!request.isEmpty()) {
                        DebugFlags.debug(encoder.tag, "encoded data and input buffers are returned")
                    }
                    // Surface input that has not been stopped, on a device without the crash
                    // quirk, is stopped or flushed as stopOnRelease says and marked as reset.
                    // Every other case calls stop() and leaves codecReset as it was.
                    if ((encoder.input is SurfaceInput) && !encoder.inputStopped &&
                        QuirkRegistry.instance.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null
                    ) {
                        val stopCodec = encoder.stopOnRelease
                        val tag = encoder.tag
                        if (stopCodec) {
                            DebugFlags.debug(tag, "mMediaCodec.stop()")
                            encoder.mediaCodec.stop()
                        } else {
                            DebugFlags.debug(tag, "mMediaCodec.flush()")
                            encoder.mediaCodec.flush()
                        }
                        // With codecReset set, the reset() call below is skipped.
                        encoder.codecReset = true
                    } else {
                        DebugFlags.debug(encoder.tag, "mMediaCodec.stop()")
                        encoder.mediaCodec.stop()
                    }
                }
                // The callback runs after the codec work and before the state decides between
                // release and restart.
                callback.run()
                // The state is read once, before setState() changes it.
                val state = encoder.state
                // PENDING_RELEASE releases the encoder at once and skips the return to CONFIGURED.
                if (state == EncoderState.PENDING_RELEASE) {
                    encoder.releaseNow()
                } else {
                    if (!encoder.codecReset) {
                        encoder.reset()
                    }
                    encoder.setState(EncoderState.CONFIGURED)
                    // Example: PENDING_START_PAUSED leads to CONFIGURED, then start(), then
                    // pause(). PENDING_START stops after start(), and any other state stays
                    // CONFIGURED.
                    if (state == EncoderState.PENDING_START || state == EncoderState.PENDING_START_PAUSED) {
                        encoder.start()
                        if (state == EncoderState.PENDING_START_PAUSED) {
                            encoder.pause()
                        }
                    }
                }
            }
            // Registers an observer with its executor and delivers the current state on that
            // executor at once.
            15 -> {
                val listener = target as StateObservable
                val metrics = argOne as StateObserver
                val executor = argTwo as Executor
                listener.observers.put(metrics, executor)
                // The state is read into a local here, so the observer gets the value seen at
                // registration even if the state changes before the executor runs the lambda.
                val state = listener.state
                executor.execute { metrics.onUpdate(state) }
            }
            // Posts a CallbackDispatch to the caller's executor unless the encoder is in ERROR. If
            // the executor rejects it, the failure is logged and the callback is not delivered.
            16 -> {
                val codec = target as EncoderInputHandle
                val executor = argOne as Executor
                val callback = argTwo as EncoderCallback
                val encoder = codec.encoder
                if (encoder.state != EncoderState.ERROR) {
                    try {
                        executor.execute(CallbackDispatch(callback, 1))
                    } catch (e: RejectedExecutionException) {
                        DebugFlags.error(encoder.tag, "Unable to post to the supplied executor.", e)
                    }
                }
            }
            // Flushes and releases the track. Even if that throws, the listener is notified on the
            // handler's looper and the shared pending count is lowered.
            17 -> {
                val player = target as AudioTrack
                val key = argOne as Handler
                val value = argTwo as ReleaseListener?
                try {
                    player.flush()
                    player.release()
                } finally {
                    val looper = key.looper
                    // If the handler's thread is no longer alive, the listener is not notified,
                    // but the count is still lowered below.
                    if (looper.thread.isAlive) {
                        key.post(lp(15, value))
                    }
                    // The count and the executor change only under the shared lock. When the count
                    // reaches zero, the executor is shut down and the field is cleared.
                    synchronized(AudioTrackReleaser.lock) {
                        AudioTrackReleaser.pendingCount -= 1
                        if (AudioTrackReleaser.pendingCount == 0) {
                            val releaseExecutor: ExecutorService = AudioTrackReleaser.executor
                            releaseExecutor.shutdown()
                            AudioTrackReleaser.executor = null
                        }
                    }
                }
            }
            18 -> {
                val handler = target as LaunchingHandler
                val intent = argOne as Intent?
                val request = argTwo as MethodResult?
                handler.activity.startActivity(intent)
                handler.reply(request, null)
            }
            // A non-null error goes to onError and the list is ignored; otherwise the list, which
            // may be null, goes to onResult.
            19 -> {
                val error = target as Throwable?
                val lock = argOne as ResultForwarder
                val observer = argTwo as List<*>?
                if (error != null) {
                    lock.callback.onError(error)
                } else {
                    lock.callback.onResult(observer)
                }
            }
            // Finds the first entry whose cameraId equals value and, if that entry has state live
            // data, hands the observer to it. No match leaves everything unchanged.
            20 -> {
                val listener = target as ArrayList<*>
                val name = argOne as androidx.lifecycle.Observer?
                val value = argTwo as String?
                try {
                    val size = listener.size
                    var index = 0
                    var found: Any? = null
                    // The loop stops at a match or sets found to null when the list runs out; for
                    // an empty list the first check ends it at once.
                    do {
                        if (index >= size) {
                            found = null
                            break
                        }
                        found = listener[index]
                        index++
                    } while ((found as CameraEntry).cameraId() != value)
                    val targetRecord: CameraInfoBase? = found as CameraEntry?
                    if (targetRecord != null) {
                        val liveData = targetRecord.stateLiveData()
                        if (liveData != null) {
                            liveData.j(name)
                        }
                    }
                } catch (e: IllegalArgumentException) {
                }
            }
            // runCatching catches any Throwable from handle(). It is posted to mainHandler as a
            // kind 22 task with the result first, the call second and the error third, which is
            // the operand order kind 22 reads.
            21 -> {
                val handler = target as ContactsHandler
                val callbacks = argOne as ChannelCall?
                val request = argTwo as MethodResult?
                val error = runCatching {
                    handler.handle(request, callbacks)
                }.exceptionOrNull()
                if (error != null) {
                    handler.mainHandler.post(ConfigModule(request, callbacks, error, 22))
                }
            }
            // Answers with an error whose message names the method and the exception's message; a
            // null message appears as the text null.
            22 -> {
                val handler = target as MethodResult
                val callbacks = argOne as ChannelCall
                val result = argTwo as Throwable
                handler.error(
                    "flutter_contacts_error",
                    "Failed to handle " + (callbacks.method as String?) + ": " + result.message,
                    null
                )
            }
            // Serializes the map to a JSON string and returns it through success(). The writer
            // uses the encoder's indent and HTML-safe settings and legacy strict mode, and with
            // serializeNulls off it drops map entries whose value is null.
            23 -> {
                val handler = target as MethodResult
                val encoder = argOne as JsonResultHandler
                val values = argTwo as Map<*, *>
                val json = encoder.json
                // The map's runtime class picks the adapter, so its concrete type decides how it
                // is written.
                val valuesType: Class<*> = values.javaClass
                val builder = StringBuilder()
                try {
                    val writer = AppendableWriter(builder)
                    val jsonWriter = JsonWriter(writer)
                    jsonWriter.setIndent(json.indent)
                    jsonWriter.isHtmlSafe = json.htmlSafe
                    jsonWriter.setStrictness(Strictness.LEGACY_STRICT)
                    jsonWriter.serializeNulls = false
                    json.write(values, valuesType, jsonWriter)
                } catch (e: IOException) {
                    // IOException becomes JsonIOException, so success() is called only with a fully
                    // written string.
                    throw JsonIOException(e)
                }
                handler.success(builder.toString())
            }
            // Answers with an error that uses data as the code and message as the message, with no
            // details.
            24 -> {
                val listener = target as MethodResult
                val data = argOne as String?
                val message = argTwo as String?
                listener.error(data, message, null)
            }
            25 -> {
                val listener = target as J?
                val jobId = argOne as io.appmetrica.analytics.idsync.impl.q_2?
                val params = argTwo as G?
                io.appmetrica.analytics.idsync.impl.q_2.a(
                    listener,
                    jobId,
                    params,
                )
            }
            // Loads the emoji font on the given executor. If no font config exists or any step
            // throws, the callback gets the failure and the executor is shut down.
            26 -> {
                val task = target as EmojiLoaderTask
                val callback = argOne as LoadCallback
                val executor = argTwo as ThreadPoolExecutor
                try {
                    val config = FontConfigFactory.create(task.context)
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val loader = config.loader as FontLoader
                    // The executor is stored under the loader's lock before load() starts.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    config.loader.load(LoaderCallbackBridge(callback, executor))
                } catch (e: Throwable) {
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }
            // Forwards a client certificate request over the named message channel only if the
            // proxy is in the instance manager. The reply goes through CallbackReply to the
            // callback built here.
            27 -> {
                val handler = target as WebViewClientProxy
                val view = argOne as WebView
                val request = argTwo as ClientCertRequest
                val api = handler.api
                val callback = NoOpCallback(19)
                val registrar = api.registrar
                if (!(registrar.instanceManager as InstanceManager).containsInstance(handler)) {
                    // The error is built but not delivered.
                    ApiError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    // The message is the list [proxy, view, request], encoded with the registrar's
                    // codec.
                    val messenger = registrar.messenger as BinaryMessenger
                    val codec = registrar.codec()
                    BasicChannel(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                        codec,
                        null,
                        11,
                    ).send(listOf(handler, view, request), CallbackReply(10, callback))
                }
            }
            // Same pattern as kind 27 for a resource loading request, with its own channel name
            // and reply wrapper.
            28 -> {
                val handler = target as WebViewClientProxy
                val view = argOne as WebView
                val request = argTwo as WebResourceRequest
                val api = handler.api
                val callback = NoOpCallback(19)
                val registrar = api.registrar
                if (!(registrar.instanceManager as InstanceManager).containsInstance(handler)) {
                    // The error is built but not delivered.
                    ApiError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.messenger as BinaryMessenger
                    val codec = registrar.codec()
                    BasicChannel(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                        codec,
                        null,
                        11,
                    ).send(listOf(handler, view, request), CallbackReply(11, callback))
                }
            }
            else -> {
                // Handles every kind not matched above. It records url as the controller's current
                // key, stores the item's saved state under its position when there is one and
                // marks the adapter dirty, and then refreshes the adapter in every case.
                val handler = target as PageSelector
                val url = argOne as String?
                val item = argTwo as PageItem
                val controller = handler.host.controller as PageController
                val adapter = controller.adapter
                controller.currentKey = url
                val state = item.saveState()
                if (state != null) {
                    val cache = adapter.cache
                    val position = item.position()
                    // Example: an item at position 3 with saved state S stores S under key 3.
                    cache.stateStore.items.put(position, state)
                    adapter.dirty = true
                }
                adapter.refresh()
            }
        }
    }
}
