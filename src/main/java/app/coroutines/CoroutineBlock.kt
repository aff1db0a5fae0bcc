/*
 * Runs one of twenty suspend routines behind a single function value, with the constructor's kind
 * number choosing the routine at each call. The three stored values and the call's receiver are
 * cast to whatever types that routine needs. The routines cover camera device shutdown, opening
 * and state collection, a queue processor, capture-session requests, push-service setup, IPC
 * message deletion and token refresh, a DataStore read flow and its update path, and shared-flow
 * start policies. The kinds call one another only in a few places: kind 19 creates a kind-18 block
 * to handle each sharing command, and the DataStore constructor fixes kind 11.
 */
package app.coroutines

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.x0_2
import app.adapters.CompositeAdapter
import app.callbacks.UnregisterBlock
import app.camera.core.CameraErrorCode
import app.camera.core.CameraIdFormat
import app.camera.device.CameraDeviceOpener
import app.camera.presence.PipePresenceSource
import app.camera.state.CameraStateStore
import app.camera.tasks.ActiveCamera
import app.camera.tasks.Camera2Backend
import app.camera.tasks.CameraCoordinator
import app.camera.tasks.CameraDeviceCallback
import app.camera.tasks.CameraErrorEvent
import app.camera.tasks.CameraErrorType
import app.camera.tasks.CameraFlowStep
import app.camera.tasks.CameraPredicate
import app.camera.tasks.CameraStateCallback
import app.camera.tasks.CameraStateCollector
import app.camera.tasks.CameraTaskBlock
import app.camera.tasks.CloseRequest
import app.core.FutureAwaitUtils
import app.coroutine.CaptureCancelledException
import app.datastore.CompletionBlock
import app.datastore.DataState
import app.datastore.DataStoreBlock
import app.datastore.DataStoreScope
import app.datastore.DataStoreState
import app.datastore.DataStoreUpdater
import app.datastore.FinalState
import app.datastore.ReadErrorState
import app.datastore.UninitializedState
import app.dispatch.DeviceIdProvider
import app.exec.TaskExecutor
import app.executor.DirectExecutor
import app.flow.FlowTaskBlock
import app.forward.ChannelForwarder
import app.http.HttpClient
import app.ipc.IpcCaller
import app.logging.LogSink
import app.logging.registry.LoggerRegistry
import app.logging.remote.RemoteLogger
import app.misc.TimetableComponent
import app.pigeon.AidlResultMapper
import app.pigeon.CameraErrorMapper
import app.pigeon.PruningProcessingQueue
import app.pipeline.PipelineStage
import app.push.ipc.DeleteMessagesHandler
import app.push.token.TokenRefresher
import app.remote.attributes.AttributeSource
import app.remote.attributes.DeviceAttributes
import app.remote.config.CachedConfigLoader
import app.remote.config.ConfigDefault
import app.remote.config.ConfigHolder
import app.remote.config.ConfigLoader
import app.remote.config.DefaultConfigLoader
import app.remote.config.LoadMode
import app.remote.config.LoaderConfig
import app.remote.config.LoaderConfigBuilder
import app.remote.http.RequestExecutor
import app.data.ParamBundle
import app.session.SessionCounter
import app.stream.StreamStage
import app.support.Holder
import app.velvivik.service.PushServiceInitializer
import app.window.LayoutInfoTracker
import app.window.backend.LayoutBackend
import app.camera.CaptureConfigList
import app.camera.CaptureRequest2
import app.camera.CaptureRequestQueue
import app.camera.CaptureSessionFactory
import camera.CaptureTemplate
import com.vk.push.core.base.AidlException
import com.vk.push.core.base.AsyncCallback
import com.vk.push.core.push.OnDeleteMessagesResult
import com.vk.push.core.remote.config.omicron.storage.ConfigStorage
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Suspend block whose work is chosen by [kind]; [target], [second] and [capture] hold the values
 * that work uses, and each call receives the value it runs for.
 */
@OptIn(InternalCoroutinesApi::class)
class CoroutineBlock(
    private val target: Any?,
    private val second: Any?,
    private val capture: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Fixes kind 11, so invoke runs updateStore with the store as second and the transform as
     * capture. Target stays null.
     */
    constructor(dataStore: DataStoreScope, transform: suspend (Any?) -> Any?) : this(null, dataStore, transform, 11)

    /**
     * Leaves target null, so it only fits kinds whose routines never read target.
     */
    constructor(second: Any?, capture: Any?, kind: Int) : this(null, second, capture, kind)

    /**
     * Leaves both target and second null, so it fits only kinds that read capture alone (for
     * example 2, 5, 7, 16).
     */
    constructor(capture: Any?, kind: Int) : this(null, null, capture, kind)

    /**
     * The receiver is used only by kinds 1, 5, 9, 10, 11, 12 and 18, and each of these casts it to
     * the type its routine expects. A receiver of another type fails with ClassCastException. The
     * other kinds ignore the receiver.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> reportDeviceId()
            1 -> collectChannelFlow(receiver as CoroutineScope)
            2 -> shutdownCameras()
            3 -> collectCameraStates()
            4 -> openCamera()
            5 -> processQueue(receiver as CoroutineScope)
            6 -> deleteMessages()
            7 -> initializePushService()
            8 -> refreshToken()
            9 -> trackLayoutChanges(receiver as ProducerScope<Any?>)
            10 -> emitStoreData(receiver as FlowCollector<Any?>)
            11 -> updateStore(receiver as CoroutineScope)
            12 -> onCamerasEmitted(receiver as List<*>)
            13 -> failForegroundInfo()
            14 -> submitRequests()
            15 -> createSession()
            16 -> cancelPendingCaptures()
            17 -> sendBlocking()
            18 -> applyCommand(receiver as SharingCommand)
            else -> launchSharing()
        }
    }

    /**
     * Reads the device ID once on the source's dispatcher and logs it. It then collects the
     * source's update flow, so this call suspends until that flow completes.
     */
    private suspend fun reportDeviceId(): Any? {
        val reporter = capture as DeviceIdReporter
        val source = reporter.source
        val logger = reporter.logger
        val message = StringBuilder()
        message.append("Device ID = ")
        // The read runs in withContext, so the ID comes back before the log line is built. The
        // cast to String fails if the read returns anything else.
        val deviceId = withContext(source.dispatcher, DeviceIdRead(source, null) as suspend CoroutineScope.() -> Any?)
        logger.info(message.append(deviceId as String).toString())
        source.updates.collect(DeviceIdCollector(0, reporter))
        return Unit
    }

    /**
     * Starts the channel flow's producer in the given scope and forwards every element it sends to
     * the collector. Emission ends when that channel closes.
     */
    private suspend fun collectChannelFlow(scope: CoroutineScope): Any? {
        val collector = second as FlowCollector<Any?>
        val channelFlow = capture as ChannelFlow<Any?>
        collector.emitAll(channelFlow.produceImpl(scope))
        return Unit
    }

    /**
     * The active-camera list is read under the backend's lock, but awaiting each closure happens
     * outside it. A camera that fails to close only produces a warning and does not stop the
     * shutdown.
     */
    private suspend fun shutdownCameras(): Any? {
        val backend = capture as Camera2Backend
        val cameras = synchronized(backend.lock) {
            backend.activeCameras
        }
        for (camera in cameras) {
            val activeCamera = camera as ActiveCamera
            Log.d("CXCP", "Camera2Backend#shutdownAsync: Awaiting closure from $activeCamera")
            if (!activeCamera.awaitClosed()) {
                Log.w("CXCP", "Failed to await closure from $activeCamera!")
            }
        }
        Log.d("CXCP", "Camera2Backend#shutdownAsync: Closing all cameras (if any)")
        val deviceManager = backend.deviceManager
        (deviceManager.state.controller.shutdown as CompletableDeferred<Unit>).complete(Unit)
        val request = CloseRequest()
        val completed = request.completed
        // If the close-all request cannot be queued, it is completed here. Otherwise the await
        // below would suspend forever, because nothing would ever complete it.
        if ((deviceManager.closeRequests.channel as Channel<Any?>).trySend(request).isFailure) {
            Log.e("CXCP", "Camera close all request failed!")
            completed.complete(Unit)
        }
        completed.await()
        return Unit
    }

    /**
     * Forwards every state in the store's flow to a collector built from the camera ID and
     * callback. The collection lasts as long as that flow does.
     */
    private suspend fun collectCameraStates(): Any? {
        val states = (target as CameraStateStore).states as Flow<Any?>
        val cameraId = second as String
        val callback = capture as CameraStateCallback
        states.collect(CameraStateCollector(0, cameraId, callback))
        return Unit
    }

    /**
     * Returns null whether the open succeeds or throws. Exceptions are not rethrown; they are
     * logged, mapped to an error code and, when the code is nonzero, reported to the callback.
     */
    private fun openCamera(): Any? {
        val callback = capture as CameraDeviceCallback
        val cameraId = second as String
        try {
            val opener = (target as CameraCoordinator).deviceOpener as CameraDeviceOpener
            opener.openCamera(cameraId, callback)
            return null
        } catch (e: Exception) {
            Log.w("CXCP", "Failed to open " + CameraIdFormat.describe(cameraId), e)
            val errorCode = CameraErrorMapper.toErrorCode(e)
            // Errors that map to code 0 are only logged, so the callback hears nothing about them.
            if (errorCode != 0) {
                val errorType = CameraErrorType.CAMERA2_EXCEPTION
                val cameraError = CameraErrorCode(errorCode)
                callback.onStateChanged(null, CameraErrorEvent(errorType, cameraError, e, 2))
            }
            CameraErrorMapper.toErrorCode(e)
            return null
        }
    }

    /**
     * Loops while the scope is active. Each pass waits for the first of two events: a new item
     * arriving on the incoming channel, or the running job finishing. After that, if no job is
     * running and items are pending, it starts the first pending item as a new async job. Only one
     * job runs at a time.
     */
    private suspend fun processQueue(scope: CoroutineScope): Any? {
        val queue = capture as PruningProcessingQueue
        val pending = queue.pending
        val active = Ref.ObjectRef<Deferred<Any?>?>()
        var failure: Throwable? = null
        try {
            while (scope.isActive) {
                // The onAwait clause exists only while a job is running. With no job, the select
                // waits on the incoming channel alone.
                select<Any?> {
                    (queue.incoming as ReceiveChannel<Any?>).onReceive(CameraTaskBlock(queue, null, 5) as suspend (Any?) -> Any?)
                    val job = active.element
                    if (job != null) {
                        job.onAwait(CameraFlowStep(active, null, 1) as suspend (Any?) -> Any?)
                    }
                }
                // Example: with pending [a, b] and no active job, a starts and is removed, leaving
                // [b]. The step that handles a finished job runs inside the select, so b waits
                // until a has been awaited.
                if (!pending.isEmpty() && active.element == null) {
                    val next = pending.first()
                    val job = scope.async(block = FlowTaskBlock(queue, next, null) as suspend CoroutineScope.() -> Any?)
                    // A job that is already cancelled means the scope is going away. The item
                    // stays in pending and the loop stops.
                    if (job.isCancelled) {
                        Log.i("CXCP", "Unable to process $next due to Job cancellation")
                        break
                    }
                    pending.removeFirst()
                    active.element = job
                }
            }
        } catch (e: CancellationException) {
            Log.d("CXCP", "PruningProcessingQueue: Scope cancelled")
        } catch (e: Throwable) {
            Log.e("CXCP", "Encountered exception during processing", e)
            failure = e
        }
        // Finish runs on every exit path, whether the loop ended normally, was cancelled or
        // failed. Only a non-cancellation failure is rethrown afterwards.
        PruningProcessingQueue.finish(queue, failure)
        if (failure != null) {
            throw failure
        }
        return null
    }

    /**
     * Checks the calling host first, and calls onDeleteMessages only when that check succeeds.
     * Either outcome is turned into an AIDL result, logged and sent back through the async
     * callback.
     */
    private suspend fun deleteMessages(): Any? {
        val handler = target as DeleteMessagesHandler
        val logger = handler.logger
        logger.info("Validating host...")
        val validation = handler.validator.k(second as IpcCaller)
        // Result.map skips the block on a failed validation, so the validation error is what ends
        // up in the AIDL result.
        val outcome: Result<OnDeleteMessagesResult> = validation.map {
            logger.info("Calling onDeleteMessages...")
            DeleteMessagesHandler.onDeleteMessages(handler)
        }
        val result = AidlResultMapper.toAidlResult(outcome)
        if (result.a !is AidlException) {
            logger.info("On delete messages has successfully finished")
        } else {
            logger.error("On delete messages has failed", result.a())
        }
        // If returning the result over IPC fails with RemoteException, the error is logged and not
        // rethrown, so the call still completes.
        try {
            (capture as AsyncCallback).h(result)
        } catch (e: RemoteException) {
            logger.error("On delete messages result by ipc has failed", e)
        }
        return Unit
    }

    /**
     * Builds a loader configuration from the initializer's logging options, HTTP client, update
     * interval and device ID provider, and checks the required fields. It then sets up the config
     * loader once per process under the holder's lock. Finally it launches further work in the
     * initializer's scope.
     */
    private suspend fun initializePushService(): Any? {
        val environment = ConfigDefault.instance
        val sink = LogSink()
        val builder = LoaderConfigBuilder()
        builder.attributeProviders = ArrayList<Any?>(4)
        builder.logger = ConfigDefault()
        builder.updateIntervalMinutes = LoaderConfig.DAY_MINUTES
        builder.loadMode = LoadMode.DEFAULT
        builder.requestExecutor = null
        builder.taskExecutor = TaskExecutor(3)
        builder.deviceIdProvider = null
        builder.environment = environment
        builder.appId = "your_app_id"
        val initializer = capture as PushServiceInitializer
        builder.logger = CompositeAdapter(sink, initializer.loggingOptions, 22, false)
        builder.httpClient = initializer.httpClient
        // The fetched interval is in hours and is stored in minutes. For example, 6 hours becomes
        // 360.
        val intervalHours = PushServiceInitializer.fetchUpdateIntervalHours(initializer)
        val hours = (intervalHours as Number).toInt()
        builder.updateIntervalMinutes = TimeUnit.HOURS.toMinutes(hours.toLong()).toInt()
        builder.deviceIdProvider = DeviceIdProvider(12, initializer)
        require(!TextUtils.isEmpty(builder.appId as String?)) { "appId is required" }
        require(builder.environment as ConfigDefault? != null) { "environment is required" }
        // The requestExecutor was left null when the builder was filled, so this require passes,
        // and the next branch builds a RequestExecutor from the initializer's HTTP client.
        val requestExecutor = builder.requestExecutor as RequestExecutor?
        require(requestExecutor == null || builder.httpClient as HttpClient? == null) {
            "you must pass HttpClient or custom RequestExecutor before build"
        }
        if (requestExecutor == null) {
            builder.requestExecutor = RequestExecutor(builder.httpClient as HttpClient?)
        }
        require(builder.deviceIdProvider as DeviceIdProvider? != null) { "deviceIdProvider is required" }
        val config = LoaderConfig(builder)
        val holder = ConfigHolder.instance
        val context = initializer.context
        // Only the first caller that finds no loader builds storage, session counting, attribute
        // providers and the loader itself. Later calls skip the block and go straight to the
        // launch at the end.
        synchronized(holder) {
            if (holder.loader == null) {
                val filesDir = context.filesDir
                val file = File(filesDir, "push_sdk_omicron")
                val configLogger = config.logger
                val storage = ConfigStorage(file, configLogger)
                val configuredExecutor = config.requestExecutor
                val fallbackExecutor = RequestExecutor(configLogger)
                val executors = ParamBundle(0)
                executors.first = configuredExecutor
                executors.second = fallbackExecutor
                executors.third = configLogger
                val timetablePreferences = context.getSharedPreferences("push_sdk_omicron_" + "timetable", 0)
                val taskExecutor = config.taskExecutor
                val timetable = CompositeAdapter(timetablePreferences, taskExecutor, 6, false)
                TimetableComponent(26)
                val sessionPreferences = context.getSharedPreferences("push_sdk_omicron_" + "session_counter", 0)
                val packageInfo: PackageInfo
                try {
                    packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    throw RuntimeException(e)
                }
                val versionCode = packageInfo.versionCode
                val sessionCounter = SessionCounter(sessionPreferences, versionCode)
                val currentCount = sessionPreferences.getInt("current_count", 0)
                val totalCount = sessionPreferences.getInt("total_count", 0)
                // The current count restarts when the app version changes.
                val newCurrentCount = (if (versionCode != sessionPreferences.getInt("last_version_code", -1)) 0 else currentCount) + 1
                val newTotalCount = totalCount + 1
                sessionPreferences.edit().putInt("current_count", newCurrentCount)
                    .putInt("total_count", newTotalCount).putInt("last_version_code", versionCode)
                    .apply()
                val attributeProviders = config.attributeProviders
                val deviceIdProvider = config.deviceIdProvider
                attributeProviders.add(DeviceAttributes(context, deviceIdProvider))
                config.attributeProviders.add(AttributeSource(context))
                config.attributeProviders.add(AttributeSource(sessionCounter))
                val components = ParamBundle(0)
                components.kind = storage
                components.first = configuredExecutor
                components.second = timetable
                components.third = config.taskExecutor
                // WAIT_FOR_ACTUAL and every mode other than CACHE_ONLY both build a
                // DefaultConfigLoader; they differ only in the final flag (1 and 0). CACHE_ONLY
                // builds the cached loader.
                val loader: ConfigLoader = when (config.loadMode) {
                    LoadMode.WAIT_FOR_ACTUAL -> DefaultConfigLoader(components, config, 1)
                    LoadMode.CACHE_ONLY -> CachedConfigLoader(components, config)
                    else -> DefaultConfigLoader(components, config, 0)
                }
                holder.loader = loader
                val activeLoader = holder.loader
                // The snapshot loaded here is stored both as the loader's snapshot and as its
                // current value, so readers have data before any network update.
                val snapshot = activeLoader.loadSnapshot()
                activeLoader.snapshot = snapshot
                activeLoader.current.set(snapshot)
                val remoteLogger = RemoteLogger()
                // The global logger is replaced under the registry's class lock, which serializes
                // it with other writers that lock the same class.
                synchronized(LoggerRegistry::class.java) {
                    LoggerRegistry.logger = remoteLogger
                }
            }
        }
        initializer.scope.launch(block = InitializerLaunch(initializer, null, 14) as suspend CoroutineScope.() -> Unit)
        return Unit
    }

    /**
     * Returns the repository call's Result unchanged. A token refresh is triggered only when that
     * result is a success.
     */
    private suspend fun refreshToken(): Any? {
        val repository = second as x0_2
        val result = (repository.b as x0_2).p(capture as String)
        if (result.isSuccess) {
            (repository.c as TokenRefresher).refresh()
        }
        return result
    }

    /**
     * Registers a listener that forwards layout changes into the producer channel. awaitClose
     * suspends until the channel is closed or the producer is cancelled, and then unregisters that
     * same listener.
     */
    private suspend fun trackLayoutChanges(scope: ProducerScope<Any?>): Any? {
        val tracker = second as LayoutInfoTracker
        val listener = ChannelForwarder(4, scope)
        (tracker.backend as LayoutBackend).registerLayoutChangeCallback(capture as Activity, DirectExecutor(2), listener)
        scope.awaitClose(UnregisterBlock(5, tracker, listener) as () -> Unit)
        return Unit
    }

    /**
     * Reads the starting state on the store's own scope context and decides what to do from it. A
     * data state emits its value and continues to the cached updates. A read error is rethrown. A
     * final state ends the flow without emitting anything. The uninitialized state is reported as
     * an error.
     */
    private suspend fun emitStoreData(collector: FlowCollector<Any?>): Any? {
        val store = capture as DataStoreScope
        val startState = withContext(
            store.scope.context(),
            DataStoreBlock(store, null, 2) as suspend CoroutineScope.() -> Any?,
        ) as DataStoreState
        if (startState is DataState) {
            collector.emit(startState.value)
        } else {
            if (startState is UninitializedState) {
                error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            if (startState is ReadErrorState) {
                throw startState.error
            }
            if (startState is FinalState) {
                return Unit
            }
        }
        // The cache StateFlow is wrapped in a chain of stages, each given a store-specific or
        // state-specific block. Everything the last stage produces is forwarded to the collector.
        val cacheFlow = store.cache.flow as StateFlow<Any?>
        val onStartStage = StreamStage(18, DataStoreBlock(store, null, 0), cacheFlow)
        val whileActiveStage = PipelineStage(10, onStartStage, CameraPredicate(2, null, 4))
        val newerStage = StreamStage(whileActiveStage, CameraTaskBlock(startState, null, 8))
        val valueStage = Holder(25, newerStage)
        val trackedStage = PipelineStage(8, valueStage, CompletionBlock(store, null))
        collector.emitAll(trackedStage as Flow<Any?>)
        return Unit
    }

    /**
     * Queues an update message that carries the transform, an acknowledgement, the current cached
     * state and the caller's context. It then suspends until the actor completes the
     * acknowledgement, and returns that value.
     */
    private suspend fun updateStore(scope: CoroutineScope): Any? {
        val store = second as DataStoreScope
        val ack = CompletableDeferred<Any?>()
        val state = store.cache.currentState()
        val transform = capture as suspend (Any?) -> Any?
        val update = DataStoreUpdater(transform, ack, state, scope.coroutineContext)
        val actor = store.actor
        // A closed channel rethrows its close cause. If the channel closed without a cause, a
        // ClosedSendChannelException is thrown instead.
        val result = (actor.third as Channel<Any?>).trySend(update)
        if (result.isClosed) {
            throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
        }
        // A send that failed for any other reason trips this check with IllegalStateException.
        check(!result.isFailure)
        // The first queued message starts the consumer.
        if (((actor.fourth as Holder).value as AtomicInteger).getAndIncrement() == 0) {
            (actor.first as CoroutineScope).launch(block = FlowTaskBlock(actor, null, 19) as suspend CoroutineScope.() -> Unit)
        }
        return ack.await()
    }

    /**
     * Handles each emitted camera list in one of three ways. When monitoring is stopped, the list
     * is ignored. The first list starts a fresh camera query and waits for it instead of using the
     * list. Every later list is passed to onCamerasChanged.
     */
    private suspend fun onCamerasEmitted(cameras: List<*>): Any? {
        val isFirst = capture as Ref.BooleanRef
        val source = second as PipePresenceSource
        Log.d("PipePresenceSrc", "Flow emitted new camera set: " + cameras.joinToString())
        if (!(source.monitoring as AtomicBoolean).get()) {
            Log.d("PipePresenceSrc", "Ignoring camera update because monitoring is stopped.")
        } else if (!isFirst.element) {
            source.onCamerasChanged(cameras, null)
        } else {
            Log.i("PipePresenceSrc", "Handling first camera set, triggering fresh query.")
            // The future is awaited in place, so the flag flips only after the query finishes. If
            // the query throws, the flag stays true and the next emission queries again.
            kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { FutureAwaitUtils.awaitFuture(source.queryCameras(), it) }
            isFirst.element = false
        }
        return Unit
    }

    private fun failForegroundInfo(): Nothing {
        error("Not implemented")
    }

    /**
     * Submits the request list with the capture configs on the factory's session and suspends
     * until the returned deferred completes. The result or exception comes from that deferred.
     */
    private suspend fun submitRequests(): Any? {
        val session = CaptureSessionFactory.sessionOf(target as CaptureSessionFactory)
        return (session.submitRequests(second as List<*>, capture as CaptureConfigList) as Deferred<Any?>).await()
    }

    /**
     * Starts capture on the factory's session with the given template and parameter map, and waits
     * for its deferred in the same way as submitRequests.
     */
    private suspend fun createSession(): Any? {
        val session = CaptureSessionFactory.sessionOf(target as CaptureSessionFactory)
        return (session.startCapture(second as CaptureTemplate, capture as Map<*, *>) as Deferred<Any?>).await()
    }

    /**
     * Under the queue's mutex, empties the pending queue and fails every request's deferred with a
     * cancellation exception. Requests with no deferred are simply dropped.
     */
    private suspend fun cancelPendingCaptures(): Any? {
        val requestQueue = capture as CaptureRequestQueue
        val mutex = requestQueue.mutex as Mutex
        mutex.lock()
        try {
            while (!requestQueue.pending.isEmpty()) {
                val captureRequest = requestQueue.pending.poll() as CaptureRequest2?
                if (captureRequest != null) {
                    val deferred = captureRequest.deferred
                    if (deferred != null) {
                        deferred.completeExceptionally(CaptureCancelledException("Capture request is cancelled due to a reset", 3, null))
                    }
                }
            }
        } finally {
            mutex.unlock()
        }
        return Unit
    }

    /**
     * Suspends in send until there is room in the channel. Any exception from send is turned into
     * a closed ChannelResult carrying that exception, and is not thrown.
     */
    private suspend fun sendBlocking(): Any? {
        val channel = second as SendChannel<Any?>
        val result = runCatching { channel.send(capture) }
        return if (result.isSuccess) {
            ChannelResult.success(Unit)
        } else {
            ChannelResult.closed<Unit>(result.exceptionOrNull())
        }
    }

    /**
     * Handles one sharing command. START forwards every upstream value into the shared flow. STOP
     * does nothing here. STOP_AND_RESET_REPLAY_CACHE clears the replay cache.
     */
    private suspend fun applyCommand(command: SharingCommand): Any? {
        val upstream = second as Flow<Any?>
        val shared = capture as MutableSharedFlow<Any?>
        when (command) {
            SharingCommand.START -> {
                upstream.collect(shared)
            }
            // Nothing is needed for STOP, because collectLatest in launchSharing cancels the
            // previous command's block when a new command arrives.
            SharingCommand.STOP -> Unit
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                shared.resetReplayCache()
            }
        }
        return Unit
    }

    /**
     * Chooses how upstream values reach the shared flow based on the start policy. Eagerly
     * forwards them at once. Lazily waits for the first subscriber and then forwards them for
     * good. Any other policy is driven by the commands it derives from the subscriber count.
     */
    private suspend fun launchSharing(): Any? {
        val started = target as SharingStarted
        val upstream = second as Flow<Any?>
        val shared = capture as MutableSharedFlow<Any?>
        if (started === SharingStarted.Eagerly) {
            upstream.collect(shared)
            return Unit
        }
        if (started === SharingStarted.Lazily) {
            // first suspends until the subscriber count is above zero, so nothing is collected
            // before the first subscriber. After that, collection never stops.
            shared.subscriptionCount.first { it > 0 }
            upstream.collect(shared)
            return Unit
        }
        val onCommand = CoroutineBlock(upstream, shared, 18)
        // distinctUntilChanged drops repeated commands. collectLatest cancels an ongoing START
        // collection when, for example, STOP arrives, and the new command is then handled by the
        // kind-18 block.
        started.command(shared.subscriptionCount).distinctUntilChanged().collectLatest { onCommand(it) }
        return Unit
    }
}
