package plugin.camera

import analytics.EventTime
import analytics.PlaybackState
import android.location.Location
import android.os.SystemClock
import android.util.Log
import app.channel.ChannelArgs
import app.messaging.ChannelMessageHandler
import app.messaging.ChannelReplyHandler
import app.messaging.MethodCallListener
import app.methods.MethodResult
import app.methods.PositionListener
import bridge.ResultSink
import callback.ResultCallback
import camera.capture.CaptureError
import camera.capture.CaptureRequest
import camera.core.CaptureException
import camera.internal.CameraRegistry
import camera.internal.ImageAvailableListener
import camera.internal.ImageReaderSource
import camera.internal.TaskRunnable
import capture.CameraLog
import capture.CaptureNodeHandler
import concurrent.FutureCompleter
import concurrent.FutureResolver
import decoder.DecoderStats
import extractor.FrameTable
import extractor.PositionMapper
import extractor.UserDataReader
import format.TrackFormat
import function.Mapper
import geo.LocationErrorCode
import geoupdates.LocationUpdater
import icons.AppIconManager
import listeners.ListenerEvent
import loader.ResourceLoader
import location.PendingLocationCall
import media.MediaUtil
import media.ParsableBytes
import media.TimedDataConsumer
import reader.OutputHolder
import ru.galteria.app.MainActivity
import settings.LocationSettingsResult
import settings.LocationStates
import source.LoadData
import source.LoadEvent
import tasks.CompleteListener
import tasks.FailureListener
import tasks.PendingTask
import tasks.SuccessListener
import util.ExecutorProvider
import util.ReplyUtils
import work.DataFetcher
import work.FetchRunnable
import work.LongLookup
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

/**
 * One handler type serving many callback interfaces; [kind] selects the behaviour
 * and [target] is the object the handler works on.
 */
class ChannelHandler(kind: Int, target: Any?) :
    ChannelReplyHandler, ChannelMessageHandler, MethodCallListener, SuccessListener, Mapper,
    FutureResolver, TimedDataConsumer, ImageAvailableListener, PositionMapper, ListenerEvent,
    CompleteListener, FailureListener {

    /**
     * Selects the behaviour inside each override; target must be the type that kind's branch casts
     * it to, or the cast throws ClassCastException.
     */
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any? = target

    /**
     * Only loadData is kept, under kind 16, so invoke later copies its dataType; the event time,
     * load event, error and cancelled flag are dropped.
     */
    constructor(
        eventTime: EventTime,
        loadEvent: LoadEvent,
        loadData: LoadData,
        error: IOException,
        cancelled: Boolean
    ) : this(16, loadData)

    /**
     * The event time is dropped; only target and kind are kept.
     */
    constructor(eventTime: EventTime, target: Any?, kind: Int) : this(kind, target)

    /**
     * Kind 17 has no branch of its own, so invoke takes the default path; event time and elapsed
     * are dropped.
     */
    constructor(eventTime: EventTime, target: Any?, elapsed: Long) : this(17, target)

    /**
     * Hands the completer to the work chosen by kind and returns a label for the future.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(completer: FutureCompleter): Any? {
        return when (kind) {
            // Only stores the completer; whoever reads the reference later is the one that
            // completes it.
            11 -> {
                (target as AtomicReference<FutureCompleter>).set(completer)
                "mReleasedFuture"
            }
            12 -> {
                val fetcher = target as DataFetcher
                // Runs on the fetcher's own executor, so attach returns before the fetch finishes.
                fetcher.context.executor.execute(FetchRunnable(fetcher, completer, 0))
                "fetchData"
            }
            20 -> {
                val registry = target as CameraRegistry
                // Assigned under the registry lock so code holding the same lock sees the
                // completer.
                synchronized(registry.lock) {
                    registry.deinitCompleter = completer
                    "CameraRepository-deinit"
                }
            }
            else -> {
                val loader = target as ResourceLoader
                // The label adds uptime in milliseconds, so repeated fetches of one loader get
                // distinct labels.
                ExecutorProvider.defaultExecutor().execute(TaskRunnable(5, loader, completer))
                "$loader [fetch@${SystemClock.uptimeMillis()}]"
            }
        }
    }

    /**
     * Target is a ChannelHandler whose own target is the callback; the value always goes to it as
     * a success.
     */
    fun deliver(value: PendingValue) {
        Result.resumeWith(value, (target as ChannelHandler).target as ResultCallback)
    }

    override fun apply(input: Any?): Any? {
        // A null input reaches lookup as null; any non-Long input throws on the cast.
        return (target as LongLookup).lookup(input as Long?)
    }

    override fun consume(timeUs: Long, data: ParsableBytes) {
        // Kind 23 goes through consume, every other kind through consumeAll, both writing to the
        // same outputs.
        when (kind) {
            23 -> UserDataReader.consume(timeUs, data, (target as OutputHolder).outputs)
            else -> UserDataReader.consumeAll(timeUs, data, (target as OutputHolder).outputs)
        }
    }

    override fun onMessage(message: Any?, reply: ChannelArgs) {
        val binding = target as ObserverBinding
        // The message is a list whose first element is the identifier, a Long.
        val identifier = (message as List<*>)[0] as Long
        // Registration failures become an error list instead of escaping, so the reply below is
        // still sent.
        val wrapped: List<Any?> = try {
            binding.registrar.instanceManager.addInstance(identifier, ObserverImpl(binding))
            ReplyUtils.wrapResult(null)
        } catch (e: Throwable) {
            // A ChannelError keeps its own code, message and details; anything else reports class
            // name, text, cause and stack trace.
            if (e is ChannelError) {
                listOf(e.code, e.message, e.details)
            } else {
                listOf(
                    e.javaClass.simpleName,
                    e.toString(),
                    "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                )
            }
        }
        reply.reply(wrapped)
    }

    override fun indexForTime(timeUs: Long): Long {
        val table = target as FrameTable
        // Microseconds to frame index, clamped to [0, count - 1]: rate 30 and 2,500,000 us give
        // 75, which count 50 clamps to 49.
        return MediaUtil.constrain(timeUs * table.rate / 1000000L, 0L, table.count - 1L)
    }

    override fun onImageAvailable(reader: ImageReaderSource) {
        val node = target as CaptureNodeHandler
        // An IllegalStateException from acquiring or handling the image is reported against the
        // current request, if there is one.
        try {
            val image = reader.acquireLatestImage()
            val builder = StringBuilder("OnImageAvailableListener: mCurrentRequest ID = ")
            val request = node.currentRequest as CaptureRequest?
            CameraLog.debug(
                "CaptureNode",
                builder.append(request?.requestId).append(", image.isNull = ")
                    .append(image == null).toString()
            )
            // Returning here keeps a delivered image from also being reported as an error.
            if (image != null) {
                node.onImage(image)
                return
            }
            // A null image with no current request is dropped without any report.
            val current = node.currentRequest as CaptureRequest?
            if (current != null) {
                val requestId = current.requestId
                val exception = CaptureException("Failed to acquire latest image", 2, null)
                node.onCaptureError(CaptureError(requestId, exception))
                return
            }
        } catch (e: IllegalStateException) {
            val request = node.currentRequest as CaptureRequest?
            if (request != null) {
                val requestId = request.requestId
                val exception = CaptureException("Failed to acquire latest image", 2, e)
                node.onCaptureError(CaptureError(requestId, exception))
            }
        }
    }

    /**
     * Serves getIcon and setIcon; any other method name gets notImplemented.
     */
    override fun onMethodCall(result: MethodResult, call: ChannelArgs) {
        val manager = target as AppIconManager
        try {
            val method = call.method as String?
            if (method == "getIcon") {
                result.success(mapOf(Pair("id", manager.currentIconId()), Pair("supported", true)))
                return
            }
            if (method == "setIcon") {
                val id = call.argument("id") as String?
                if (id != null && (manager.availableIcons as List<*>).contains(id)) {
                    manager.applyIcon(id)
                    result.success(null)
                    return
                }
                result.error("invalid_icon", "Unknown app icon", null)
                return
            }
            result.notImplemented()
        } catch (e: Exception) {
            // Any exception from either method becomes one fixed error with no details; the cause
            // is not passed on.
            result.error("icon_change_failed", "Unable to change app icon", null)
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            // Replaces the listener's format with the target track format.
            14 -> {
                val format = target as TrackFormat
                (listener as PlaybackState).format = format
            }
            15 -> {
                val counters = target as DecoderStats
                val state = listener as PlaybackState
                // Adds to the running totals rather than replacing them, so each call accumulates.
                state.droppedFrames += counters.droppedBuffers
                state.renderedFrames += counters.renderedBuffers
            }
            16 -> {
                val loadData = target as LoadData
                val state = listener as PlaybackState
                state.dataType = loadData.dataType
            }
            else -> {
                // Other kinds, including 17, only check that the listener is a PlaybackState; the
                // cast throws otherwise.
                listener as PlaybackState
            }
        }
    }

    /**
     * Kind selects only the channel name in the connection error; decoding is the same for every
     * kind, and kinds other than 0, 1, 2 and 4 use the ZoomState name.
     */
    @Suppress("UNCHECKED_CAST")
    override fun reply(response: Any?) {
        when (kind) {
            0 -> {
                val callback = target as (kotlin.Result<Unit>) -> Unit
                // A list longer than one element is an error of code, message and details; a
                // shorter list, even empty, is success; anything else, such as null, means the
                // channel was unreachable.
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        callback(kotlin.Result.failure(ChannelError(code, message, details)))
                    } else {
                        callback(kotlin.Result.success(Unit))
                    }
                } else {
                    callback(
                        kotlin.Result.failure(
                            ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoOutput.pigeon_newInstance'.",
                                ""
                            )
                        )
                    )
                }
            }
            1 -> {
                val callback = target as (kotlin.Result<Unit>) -> Unit
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        callback(kotlin.Result.failure(ChannelError(code, message, details)))
                    } else {
                        callback(kotlin.Result.success(Unit))
                    }
                } else {
                    callback(
                        kotlin.Result.failure(
                            ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEvent.pigeon_newInstance'.",
                                ""
                            )
                        )
                    )
                }
            }
            2 -> {
                val callback = target as (kotlin.Result<Unit>) -> Unit
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        callback(kotlin.Result.failure(ChannelError(code, message, details)))
                    } else {
                        callback(kotlin.Result.success(Unit))
                    }
                } else {
                    callback(
                        kotlin.Result.failure(
                            ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance'.",
                                ""
                            )
                        )
                    )
                }
            }
            4 -> {
                val callback = target as (kotlin.Result<Unit>) -> Unit
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        callback(kotlin.Result.failure(ChannelError(code, message, details)))
                    } else {
                        callback(kotlin.Result.success(Unit))
                    }
                } else {
                    callback(
                        kotlin.Result.failure(
                            ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance'.",
                                ""
                            )
                        )
                    )
                }
            }
            else -> {
                val callback = target as (kotlin.Result<Unit>) -> Unit
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        callback(kotlin.Result.failure(ChannelError(code, message, details)))
                    } else {
                        callback(kotlin.Result.success(Unit))
                    }
                } else {
                    callback(
                        kotlin.Result.failure(
                            ChannelError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance'.",
                                ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Reports whether location can be used: true when either GPS or network is usable.
     */
    override fun onComplete(task: PendingTask) {
        val result = (target as PendingLocationCall).result
        // A failed task and a null outcome both report locationServicesDisabled.
        if (!task.succeeded()) {
            val locationServicesDisabled = LocationErrorCode.locationServicesDisabled
            result.error(locationServicesDisabled.toString(), locationServicesDisabled.description(), null)
            return
        }
        val response = task.outcome() as LocationSettingsResult?
        if (response != null) {
            val states: LocationStates? = response.settings.states
            // Null states count as neither usable, giving false rather than an error.
            val gpsUsable = states != null && states.gpsUsable
            val networkUsable = states != null && states.networkUsable
            result.success(gpsUsable || networkUsable)
            return
        }
        val locationServicesDisabled = LocationErrorCode.locationServicesDisabled
        result.error(locationServicesDisabled.toString(), locationServicesDisabled.description(), null)
    }

    override fun onFailure(e: Exception) {
        // The exception itself is not passed on; the listener only gets
        // errorWhileAcquiringPosition.
        val listener = target as PositionListener
        Log.e("Geolocator", "Error trying to get last the last known GPS location")
        listener.onError(LocationErrorCode.errorWhileAcquiringPosition)
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            9 -> {
                val sink = target as ResultSink
                MainActivity.REQUEST_CODE
                sink.invoke(value)
            }
            27 -> {
                val updater = target as LocationUpdater
                // The value must be a LocationSettingsResult or null, or the cast throws; its
                // contents are not used.
                value as LocationSettingsResult?
                updater.requestUpdates(updater.request)
            }
            else -> (target as PositionListener).onPosition(value as Location?)
        }
    }
}
