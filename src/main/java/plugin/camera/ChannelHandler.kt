/*
 * Implements twelve callback interfaces in one class, so one instance can act as a Flutter channel
 * handler or reply, a CameraX future resolver or image listener, a Media3 listener event, SEI
 * consumer or seek converter, or a Play services task listener. Each callback casts [target] to
 * the type it needs and, where one interface serves several uses, branches on [kind]. Whoever
 * constructs it must therefore pair kind and target correctly; a mismatched pair fails with
 * ClassCastException only when the callback fires. Any mutable state lives in the target; the
 * handler holds just these two fields.
 */
package plugin.camera

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import analytics.PlaybackState
import android.location.Location
import android.os.SystemClock
import android.util.Log
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import app.methods.PositionListener
import androidx.camera.core.imagecapture.TakePictureManager.CaptureError
import androidx.camera.core.imagecapture.ProcessingRequest
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
import androidx.camera.core.impl.ImageReaderProxy
import camera.internal.TaskRunnable
import androidx.camera.core.Logger
import androidx.camera.core.imagecapture.CaptureNode
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
import androidx.media3.extractor.CeaUtil
import androidx.media3.common.Format
import androidx.arch.core.util.Function
import com.baseflow.geolocator.errors.ErrorCodes
import com.baseflow.geolocator.location.FusedLocationClient
import icons.AppIconManager
import androidx.media3.common.util.ListenerSet
import androidx.camera.core.impl.LiveDataObservable
import location.PendingLocationCall
import androidx.media3.common.util.Util
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingSeiMessageQueue.SeiConsumer
import androidx.media3.extractor.ts.SeiReader
import ru.galteria.app.MainActivity
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStates
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.LoadEventInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnSuccessListener
import androidx.camera.core.impl.utils.executor.CameraXExecutors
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
    BasicMessageChannel.Reply<Any?>, BasicMessageChannel.MessageHandler<Any?>, MethodChannel.MethodCallHandler, OnSuccessListener<Any?>, Function<Any?, Any?>,
    CallbackToFutureAdapter.Resolver<Any?>, SeiConsumer, OnImageAvailableListener, SeekTimestampConverter, ListenerSet.Event<Any?>,
    OnCompleteListener<Any?>, OnFailureListener {

    /**
     * Read only by attachCompleter, consume, invoke, reply and onSuccess; every other callback
     * ignores it.
     */
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any? = target

    /**
     * Media3 load-error signature: keeps only the load data as target with kind 16, so invoke
     * later copies its data type; time, event info, error and the cancel flag are dropped.
     */
    constructor(
        eventTime: EventTime,
        loadEvent: LoadEventInfo,
        loadData: MediaLoadData,
        error: IOException,
        cancelled: Boolean
    ) : this(16, loadData)

    /**
     * Drops the event time and keeps the caller's kind and target.
     */
    constructor(eventTime: EventTime, target: Any?, kind: Int) : this(kind, target)

    /**
     * Fixes kind 17, which invoke handles in its fallback branch; event time and elapsed time are
     * dropped.
     */
    constructor(eventTime: EventTime, target: Any?, elapsed: Long) : this(17, target)

    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // The returned object is the tag that CallbackToFutureAdapter uses to describe the future,
        // so each branch ends in a label after arranging for the completer to be completed
        // elsewhere.
        return when (kind) {
            // Publishes the completer through the shared AtomicReference so whoever holds that
            // reference can complete the future later.
            11 -> {
                (target as AtomicReference<CallbackToFutureAdapter.Completer<Any?>>).set(completer)
                "mReleasedFuture"
            }
            12 -> {
                val fetcher = target as DataFetcher
                // Completion happens inside FetchRunnable on the fetcher's own executor, not on
                // the calling thread.
                fetcher.context.executor.execute(FetchRunnable(fetcher, completer, 0))
                "fetchData"
            }
            20 -> {
                val registry = target as CameraRepository
                // The completer is stored under the repository's lock, so code that reads
                // deinitCompleter under the same lock sees it.
                synchronized(registry.lock) {
                    registry.deinitCompleter = completer
                    "CameraRepository-deinit"
                }
            }
            else -> {
                val loader = target as LiveDataObservable
                // Kind 5 tells TaskRunnable what to do with the loader; the tag adds uptime in
                // milliseconds, so two fetches of one loader get different labels.
                CameraXExecutors.defaultExecutor().execute(TaskRunnable(5, loader, completer))
                "$loader [fetch@${SystemClock.uptimeMillis()}]"
            }
        }
    }

    fun deliver(value: PendingValue) {
        // Here the target is itself a ChannelHandler whose own target is the callback, so the
        // value reaches that callback as a successful Result.
        Result.resumeWith(value, (target as ChannelHandler).target as (kotlin.Result<Any?>) -> Unit)
    }

    override fun apply(input: Any?): Any? {
        // The input is cast to Long?, so a null input is passed through to the lookup.
        return (target as LongLookup).lookup(input as Long?)
    }

    override fun consume(timeUs: Long, data: ParsableByteArray) {
        when (kind) {
            // Kind 23 uses CeaUtil.consume and every other kind uses consumeAll; both write into
            // the SEI reader's outputs.
            23 -> CeaUtil.consume(timeUs, data, (target as SeiReader).outputs)
            else -> CeaUtil.consumeAll(timeUs, data, (target as SeiReader).outputs)
        }
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val binding = target as ObserverBinding
        // Only the first element, the identifier, is read from the message list.
        val identifier = (message as List<*>)[0] as Long
        val wrapped: List<Any?> = try {
            // Creates a new ObserverImpl bound to this binding and registers it under the given
            // id.
            binding.registrar.instanceManager.addInstance(identifier, ObserverImpl(binding))
            ReplyUtils.wrapResult(null)
        } catch (e: Throwable) {
            // Same error shape as Camera2Handler.wrapError: a ChannelError keeps its fields,
            // anything else is described by class name, text and stack trace.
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
        val table = target as FlacStreamMetadata
        // Converts microseconds to a sample index and clamps it to the table. Example: rate 44100
        // and timeUs 500000 give 22050; with count 10000 the result is clamped to 9999, and a
        // negative time gives 0.
        return Util.constrain(timeUs * table.rate / 1000000L, 0L, table.count - 1L)
    }

    override fun onImageAvailable(reader: ImageReaderProxy) {
        val node = target as CaptureNode
        try {
            // Taking only the latest image drops any older ones still queued in the reader.
            val image = reader.acquireLatestImage()
            val builder = StringBuilder("OnImageAvailableListener: mCurrentRequest ID = ")
            val request = node.currentRequest as ProcessingRequest?
            Logger.debug(
                "CaptureNode",
                builder.append(request?.requestId).append(", image.isNull = ")
                    .append(image == null).toString()
            )
            if (image != null) {
                // A non-null image goes to the node, and the error paths below are skipped.
                node.onImage(image)
                return
            }
            // A null image fails the current request with code 2; with no current request nothing
            // is reported.
            val current = node.currentRequest as ProcessingRequest?
            if (current != null) {
                val requestId = current.requestId
                val exception = ImageCaptureException("Failed to acquire latest image", 2, null)
                node.onCaptureError(CaptureError(requestId, exception))
                return
            }
        } catch (e: IllegalStateException) {
            val request = node.currentRequest as ProcessingRequest?
            if (request != null) {
                val requestId = request.requestId
                // An IllegalStateException thrown anywhere above is reported the same way, with
                // that exception attached as the cause.
                val exception = ImageCaptureException("Failed to acquire latest image", 2, e)
                node.onCaptureError(CaptureError(requestId, exception))
            }
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val manager = target as AppIconManager
        try {
            val method = call.method as String?
            if (method == "getIcon") {
                // Always reports the icon as supported, together with whatever id the manager
                // considers current.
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
            // Any method name other than getIcon or setIcon is answered as not implemented.
            result.notImplemented()
        } catch (e: Exception) {
            // Any Exception thrown while handling either method becomes icon_change_failed, and
            // its own message is not passed on.
            result.error("icon_change_failed", "Unable to change app icon", null)
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            // Each branch copies one piece of Media3 event data into the PlaybackState listener.
            14 -> {
                val format = target as Format
                (listener as PlaybackState).format = format
            }
            15 -> {
                val counters = target as DecoderCounters
                val state = listener as PlaybackState
                // The counts are added rather than assigned, so across several events the state
                // holds their running total.
                state.droppedFrames += counters.droppedBuffers
                state.renderedFrames += counters.renderedBuffers
            }
            16 -> {
                val loadData = target as MediaLoadData
                val state = listener as PlaybackState
                state.dataType = loadData.dataType
            }
            else -> {
                // For kind 17 and any other kind, only the cast runs and the state is left
                // unchanged.
                listener as PlaybackState
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun reply(response: Any?) {
        // All five branches decode a reply the same way and differ only in the channel name quoted
        // in the connection error.
        when (kind) {
            0 -> {
                val callback = target as (kotlin.Result<Unit>) -> Unit
                if (response is List<*>) {
                    // A list of more than one element is read as an error triple of code, message
                    // and nullable details; a list with one element or none counts as success.
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        callback(kotlin.Result.failure(ChannelError(code, message, details)))
                    } else {
                        callback(kotlin.Result.success(Unit))
                    }
                } else {
                    // Any reply that is not a list, such as null, means the message was not
                    // delivered, so the callback gets a channel-error failure.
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

    override fun onComplete(task: Task<Any?>) {
        val result = (target as PendingLocationCall).result
        // A failed settings task is reported as location services disabled, with that code's
        // description.
        if (!task.isSuccessful) {
            val locationServicesDisabled = ErrorCodes.locationServicesDisabled
            result.error(locationServicesDisabled.toString(), locationServicesDisabled.description(), null)
            return
        }
        val response = task.result as LocationSettingsResponse?
        if (response != null) {
            val states: LocationSettingsStates? = response.settings.states
            // A missing states object counts as neither provider usable.
            val gpsUsable = states != null && states.gpsUsable
            val networkUsable = states != null && states.networkUsable
            // Succeeds with true if either GPS or network location is usable, and false only when
            // neither is.
            result.success(gpsUsable || networkUsable)
            return
        }
        // A successful task with a null response falls through to the same error as a failed task.
        val locationServicesDisabled = ErrorCodes.locationServicesDisabled
        result.error(locationServicesDisabled.toString(), locationServicesDisabled.description(), null)
    }

    override fun onFailure(e: Exception) {
        val listener = target as PositionListener
        Log.e("Geolocator", "Error trying to get last the last known GPS location")
        // The exception itself is not logged or passed on; the listener gets only the generic
        // acquisition error code.
        listener.onError(ErrorCodes.errorWhileAcquiringPosition)
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            9 -> {
                // Kind 9 forwards the value unchanged to the stored function.
                val sink = target as (Any?) -> Unit
                MainActivity.DEFAULT_VALUE
                sink.invoke(value)
            }
            27 -> {
                val updater = target as FusedLocationClient
                value as LocationSettingsResponse?
                updater.requestUpdates(updater.request)
            }
            else -> (target as PositionListener).onPosition(value as Location?)
        }
    }
}
