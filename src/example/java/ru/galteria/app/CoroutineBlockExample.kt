// The library example's group `coroutineblock`: each kind of the merged suspend block
// app.coroutines.CoroutineBlock, run to its end, one line a kind.
package ru.galteria.app

import android.app.Application
import android.hardware.camera2.CameraAccessException
import app.camera.CaptureConfigList
import app.camera.CaptureRequest2
import app.camera.CaptureRequestQueue
import app.camera.CaptureSessionFactory
import app.camera.presence.PipePresenceSource
import app.camera.state.CameraStateStore
import app.camera.tasks.ActiveCamera
import app.camera.tasks.Camera2Backend
import app.camera.tasks.CameraCoordinator
import app.camera.tasks.CameraDeviceCallback
import app.camera.tasks.CameraStateCallback
import app.camera.tasks.DeviceManager
import app.coroutines.CoroutineBlock
import app.coroutines.DeviceIdComponents
import app.coroutines.DeviceIdRead
import app.datastore.DataStoreScope
import app.ipc.IpcCaller
import app.pigeon.PruningProcessingQueue
import app.push.ipc.DeleteMessagesHandler
import app.push.token.TokenRefresher
import app.remote.config.ConfigHolder
import app.velvivik.service.PushServiceInitializer
import app.window.LayoutInfoTracker
import app.window.backend.LayoutBackend
import camera.CaptureTemplate
import com.google.common.util.concurrent.SettableFuture
import com.vk.push.core.base.AsyncCallback
import com.vk.push.core.push.OnDeleteMessagesResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLog

/**
 * Returns the messages logged under the tag, then clears ShadowLog for every tag. A later call
 * therefore sees only what was logged after this one, and the clear at the start of
 * coroutineBlockKinds keeps messages from earlier groups out of the first read.
 */
private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }.also { ShadowLog.clear() }

/**
 * Catches Exception, and CancellationException is one. A launched kind that is cancelled ends with
 * a "threw …" string instead of rethrowing, and a kind that fails prints its exception as its
 * result so the next kind still runs; an Error still propagates.
 */
private suspend fun CoroutineBlock.runWith(receiver: Any?): Any? = try { invoke(receiver) } catch (e: Exception) { "threw $e" }

/** A collector that keeps what it is given. */
private class Kept : FlowCollector<Any?> {
    val values = mutableListOf<Any?>()

    override suspend fun emit(value: Any?) {
        values += value
    }
}

/**
 * Every kind runs on runBlocking's thread. worker, a Default-dispatcher scope handed to the
 * classes that start their own work, has no parent, so runBlocking's end does not cancel it; it is
 * cancelled by hand at the end.
 */
fun coroutineBlockKinds(application: Application) = runBlocking {
    val worker = CoroutineScope(Dispatchers.Default)
    val pushLog = app.logging.Logger("PushSdk")
    ShadowLog.clear()

    val ids = app.coroutines.DeviceIdProviderHolder.INSTANCE.getProvider(application, lf.DeviceIdConfig("device_id.txt"))
    val reported = mutableListOf<String>()
    // The scope object's coroutineContext is a val, so it holds one parentless Job for its whole
    // life; work started in it is not cancelled when the reporting job below is. Each reported
    // error is kept as "issue: message".
    val components = DeviceIdComponents(ids, { error, issue -> reported += "$issue: ${error.message}" }, lf.DeviceIdConfig("device_id.txt"), object : kotlinx.coroutines.CoroutineScope { override val coroutineContext = Job() })
    // Kind 0 runs in a child job. The first 100 ms delay lets it start before the id file is
    // corrupted, and the second lets the read report its error before the job is cancelled; the
    // line prints the log tag's messages and then the reported errors.
    val reporting = launch { CoroutineBlock(components, 0).runWith(null) }
    delay(100)
    java.io.File(application.filesDir, "device_id.txt").writeText("not-an-id")
    DeviceIdRead(ids, null).invoke(this)
    delay(100)
    reporting.cancel()
    LibraryExample.print("CoroutineBlock 0 device id reported, then a corrupt file's error", "${logs("VkpnsClientSdk")} $reported")

    val kept = Kept()
    CoroutineBlock(kept, channelFlow { send("a"); send("b") }, 1).runWith(this)
    LibraryExample.print("CoroutineBlock 1 channel flow collected", kept.values)

    val manager = DeviceManager(worker)
    // CompletableDeferred(Unit) is created already completed, so camera "0" is handed a finished
    // deferred while camera "1" gets the constructor's default. The print keeps only CXCP messages
    // that contain "Failed".
    val closed = CompletableDeferred(Unit)
    CoroutineBlock(Camera2Backend(listOf(ActiveCamera("0", closed), ActiveCamera("1")), manager), 2).runWith(null)
    LibraryExample.print("CoroutineBlock 2 cameras shut down", "${manager.state.controller.shutdown.isCompleted} ${logs("CXCP").filter { "Failed" in it }}")

    val states = mutableListOf<String>()
    CoroutineBlock(CameraStateStore(flowOf("opening", "open")), "0", CameraStateCallback { id, state -> states += "$id $state" }, 3).runWith(null)
    LibraryExample.print("CoroutineBlock 3 camera states", states)

    val events = mutableListOf<Any?>()
    val callback = CameraDeviceCallback { _, event -> events += event }
    // Opening id "0" reports a state through the callback, and any other id throws
    // CameraAccessException, so the loop runs kind 4 through one success and one failure into the
    // same event list.
    val opener = CameraCoordinator { id, cb -> if (id == "0") cb.onStateChanged("device 0", "opened") else throw CameraAccessException(CameraAccessException.CAMERA_DISABLED) }
    for (id in listOf("0", "1")) CoroutineBlock(opener, id, callback, 4).runWith(null)
    LibraryExample.print("CoroutineBlock 4 cameras 0, 1 opened", events)

    val queue = PruningProcessingQueue { delay(10) }
    // The queue loop runs as a child job. Cancel and then join wait until the block has finished,
    // so isClosedForSend is read after anything the block does when it is cancelled.
    val loop = launch { CoroutineBlock(queue, 5).runWith(this) }
    for (item in listOf("r1", "r2", "r3")) queue.incoming.send(item)
    delay(200)
    loop.cancel()
    loop.join()
    LibraryExample.print("CoroutineBlock 5 queue processed, then cancelled", "${queue.processed}, incoming closed ${queue.incoming.isClosedForSend}")

    // Each caller gets its own handler. The access check succeeds only for the app's own package,
    // so the second caller takes the failure path and its callback prints that answer.
    for (caller in listOf(IpcCaller("ru.galteria.app", 10001), IpcCaller("com.unknown", 10002))) {
        val handler = DeleteMessagesHandler(pushLog, { if (it.packageName == "ru.galteria.app") Result.success(Unit) else Result.failure(SecurityException("unknown host")) }) { OnDeleteMessagesResult.OK }
        CoroutineBlock(handler, caller, AsyncCallback { LibraryExample.print("CoroutineBlock 6 onDeleteMessages from ${caller.packageName}", it) }, 6).runWith(null)
    }

    val server = app.remote.http.ConfigServer()
    server.configs["your_app_id"] = "{\"chat_poll_sec\":15}"
    // Clears the holder so the cast below reads the loader that kind 7 installs; a null or a
    // different type there makes the cast throw.
    ConfigHolder.instance.state = null
    val initializer = PushServiceInitializer(application, worker, app.http.HttpClient(server.host()), "logging", 6)
    CoroutineBlock(initializer, 7).runWith(null)
    val loader = ConfigHolder.instance.state as app.remote.config.ExecutorLoader
    // Blocks until an empty task submitted now has run on the loader's executor. When that
    // executor runs one task at a time, work queued on it before this task has had its turn by
    // then.
    loader.executor.submit {}.get()
    LibraryExample.print("CoroutineBlock 7 omicron set up", "${loader.javaClass.simpleName} every ${loader.config.cacheTtl} min, latest ${ConfigHolder.instance.latest.body}, " +
        "sessions ${application.getSharedPreferences("push_sdk_omicron_session_counter", 0).all}")
    server.close()

    // Runs once with a token and once with an empty one. A new refresher each time keeps the two
    // refresh counts apart.
    for (token in listOf("token-7", "")) {
        val refresher = TokenRefresher()
        val result = CoroutineBlock(androidx.lifecycle.x0_2(androidx.lifecycle.x0_2(), refresher), token, 8).runWith(null)
        LibraryExample.print("CoroutineBlock 8 token \"$token\"", "$result, refreshes ${refresher.refreshes}")
    }

    val backend = LayoutBackend()
    val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
    // The block runs inside callbackFlow with the flow's producer as its receiver. produceIn
    // starts collecting at once, and the 50 ms delay lets the block register before the backend
    // reports. The callback count is read again 50 ms after the channel is cancelled, which shows
    // whether cancelling removed the registration.
    val layouts = callbackFlow<Any?> { CoroutineBlock(LayoutInfoTracker(backend), activity, 9).runWith(this as ProducerScope<Any?>) }
    val received = layouts.produceIn(this)
    delay(50)
    backend.report(activity, "folded")
    LibraryExample.print("CoroutineBlock 9 layout, callbacks then after cancel", "${received.receive()} ${backend.callbackCount()} " +
        received.cancel().let { delay(50); backend.callbackCount() })

    val store = DataStoreScope(worker) { "stored" }
    val data = Kept()
    val reading = launch { CoroutineBlock(null, null, store, 10).runWith(data) }
    delay(50)
    // The two-argument form runs while the reading job is still collecting, so data.values can
    // hold what was read both before and after the update.
    val updated = CoroutineBlock(store) { "$it+1" }.runWith(this)
    delay(50)
    reading.cancel()
    LibraryExample.print("CoroutineBlock 10, 11 data, then updated", "$updated, collected ${data.values}")

    val presence = PipePresenceSource { SettableFuture.create<Any?>().apply { set(listOf("0", "1")) } }
    // BooleanRef starts true and the same ref goes to both calls, so whatever the first call
    // changes in it is what the second call sees.
    val first = Ref.BooleanRef().apply { element = true }
    for (cameras in listOf(listOf("0"), listOf("0", "1"))) CoroutineBlock(presence, first, 12).runWith(cameras)
    LibraryExample.print("CoroutineBlock 12 first set queried, next handed on", presence.changes)

    // runCatching catches Throwable and the call bypasses runWith, so this prints the exception
    // that a null receiver causes, or null if the call returns normally.
    LibraryExample.print("CoroutineBlock 13", runCatching { CoroutineBlock(null, 13).invoke(null) }.exceptionOrNull())

    val sessions = CaptureSessionFactory()
    LibraryExample.print("CoroutineBlock 14", CoroutineBlock(sessions, listOf("r1", "r2"), CaptureConfigList(listOf("c1")), 14).runWith(null))
    LibraryExample.print("CoroutineBlock 15", CoroutineBlock(sessions, CaptureTemplate(2), mapOf("ae" to "auto"), 15).runWith(null))

    val requests = CaptureRequestQueue()
    val pending = CompletableDeferred<Any?>()
    // One request carries a deferred that is still pending and one carries null. The print reads
    // the pending one's completion exception and how many requests are left after kind 16.
    requests.pending += CaptureRequest2(pending)
    requests.pending += CaptureRequest2(null)
    CoroutineBlock(requests, 16).runWith(null)
    LibraryExample.print("CoroutineBlock 16 pending captures cancelled", "${pending.getCompletionExceptionOrNull()?.message}, left ${requests.pending.size}")

    // Capacity 1 lets the first send finish without a receiver. After close, receive still yields
    // the buffered "m1", and the string template is evaluated left to right, so that receive
    // happens before the second send to the closed channel.
    val channel = Channel<Any?>(1)
    val sent = CoroutineBlock(channel, "m1", 17).runWith(null)
    channel.close()
    LibraryExample.print("CoroutineBlock 17 sent, then to a closed channel", "$sent ${channel.receive()}, ${CoroutineBlock(channel, "m2", 17).runWith(null)}")

    val upstream: Flow<Any?> = flowOf(1, 2, 3)
    // Each strategy gets a fresh shared flow with replay 3. With Eagerly the first three values
    // are taken directly; with WhileSubscribed a subscriber stays for 50 ms and the replay cache
    // is read after it leaves. Kind 18 then runs with STOP_AND_RESET_REPLAY_CACHE, and the cache
    // is printed again.
    for (started in listOf(SharingStarted.Eagerly, SharingStarted.WhileSubscribed())) {
        val shared = MutableSharedFlow<Any?>(replay = 3)
        val sharing = launch { CoroutineBlock(started, upstream, shared, 19).runWith(null) }
        val seen = if (started === SharingStarted.Eagerly) shared.take(3).toList() else launch { shared.collect {} }.let { delay(50); it.cancel(); shared.replayCache }
        CoroutineBlock(upstream, shared, 18).runWith(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        sharing.cancel()
        LibraryExample.print("CoroutineBlock 19 $started shared, then 18 reset", "$seen ${shared.replayCache}")
    }
    // worker has no parent job, so nothing else would stop the work it still holds once
    // runBlocking returns.
    worker.cancel()
}
