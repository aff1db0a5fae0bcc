/*
 * A single suspendable function object whose behavior is chosen by operationId, which the
 * constructor fixes, while first and second carry the inputs that each branch of invoke casts to
 * the type it expects. The branches do small coroutine jobs: forwarding flows and channels,
 * registering camera availability callbacks that live until a producer scope closes, scheduling
 * push-token deletion work, checking installed host apps, resolving a content Uri to a file path,
 * and awaiting or propagating deferred results. Operation 24 runs processEvents, which drains push
 * events: it records deep links in a bounded JSON file, caches and queues each message for the
 * Flutter side, may render a native chat notification, and then acknowledges delivery. Branches 11
 * and 19 invoke another instance of this class, so work can be chained through it, and a
 * constructor whose inputs do not match its operationId makes invoke throw ClassCastException.
 */
package app.velvivik.service

import app.pigeon.gb_2
import app.pigeon.wc_2

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Build
import android.util.AtomicFile
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import b0.a1_2
import b0.b0_2
import b0.g0_2

import app.channel.NotificationChannels

import app.core.f3_2
import app.core.BaseUrls
import app.core.DeferredPropagation

import app.camera.tasks.d1_2
import app.camera.tasks.e0_2
import app.camera.tasks.VirtualCameraState
import app.camera.tasks.f0_2
import app.camera.tasks.o3_2
import app.camera.tasks.p3_2
import app.camera.tasks.q3_2
import app.camera.tasks.r3_2
import app.camera.tasks.s1_2
import app.camera.tasks.s3_2
import app.camera.tasks.u0_2
import app.camera.tasks.v0_2

import com.vk.push.common.messaging.NotificationParams
import com.vk.push.common.messaging.RemoteMessage

import io.appmetrica.analytics.impl.lp

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import l3.CounterHolder

import org.json.JSONArray
import org.json.JSONObject

import pushhandling.AvatarLoadTask
import pushhandling.ChatMessage
import pushhandling.ChatNotificationRenderer
import pushhandling.ForegroundTracker
import pushhandling.PushApiCall
import app.norderia.push.PushRouteStore

import plugin.rustore.PushNotification
import plugin.rustore.PushMessage

import ru.rustore.flutter_rustore_push.FlutterRustorePushService
import ru.rustore.sdk.pushclient.internal.work.DeletePushTokenIfNoHostsWorker

import app.camera.d2_2
import app.camera.o0_2
import app.camera.o2_2
import app.camera.u1_2
import app.camera.w1_2

/**
 * Implementing suspend (Any?) -> Any? lets an instance be passed wherever such a lambda is
 * expected. Only branches 0, 1, 2, 5, 6, 7, 8, 10, 16 and 18 read the argument, and each casts it
 * to the type it needs; all other branches ignore it.
 */
class PushTaskCoroutine : suspend (Any?) -> Any? {

    /**
     * Selects the branch in invoke. Values with no branch of their own, such as 29 or -1, fall
     * through to the else branch, which requires first to be an o2_2.
     */
    val operationId: Int
    /**
     * Mutable and null by default. The three-argument constructor leaves it null, so any operation
     * created that way must rely on second alone.
     */
    var first: Any? = null
    /**
     * Set exactly once by every constructor. It usually holds the object the branch acts on, such
     * as a service, a monitor or a client.
     */
    val second: Any?

    // Position in the uri list for the file path lookup
    var index: Int = 0

    /**
     * Builds operation 20, which resolves uris[index] to a file path. The index must lie inside
     * the list, or branch 20 throws IndexOutOfBoundsException. The completion parameter is
     * accepted here and in every other constructor, but it is never stored.
     */
    constructor(context: Context, uris: List<*>, index: Int, completion: Continuation<*>?) {
        operationId = 20
        first = context
        second = uris
        this.index = index
    }

    /**
     * Builds operation 11. The queue goes into second and the value into first, and branch 11
     * passes that value to the queue's c field, which must itself be a PushTaskCoroutine.
     */
    constructor(queue: gb_2, value: Any?, completion: Continuation<*>?) {
        operationId = 11
        second = queue
        first = value
    }

    /**
     * Generic constructor for branches that read only second, for example the flow, channel and
     * camera monitor branches.
     */
    constructor(captured: Any?, completion: Continuation<*>?, operationId: Int) {
        this.operationId = operationId
        second = captured
    }

    /**
     * Generic constructor for branches that need two inputs, such as the context and Uri in branch
     * 3 or the client and request in branch 21.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, operationId: Int) {
        this.operationId = operationId
        this.first = first
        this.second = second
    }

    /**
     * Builds operation 28. The block must return a Deferred, and DeferredPropagation.c then links
     * that Deferred's outcome into target.
     */
    constructor(block: suspend () -> Any?, target: CompletableDeferred<Any?>, completion: Continuation<*>?) {
        operationId = 28
        first = block
        second = target
    }

    /**
     * Builds operation 17, which calls the block with the b field of the holder.
     */
    constructor(block: suspend (Any?) -> Any?, holder: p2.d_2, completion: Continuation<*>?) {
        operationId = 17
        first = block
        second = holder
    }

    /**
     * Runs as operation 24. The object in second must be a wm.MessagingServiceBase, and for
     * MessageReceived events it must also be a FlutterRustorePushService, or the cast throws.
     * Events are handled one at a time, in the order the iteration over en.EventChannel.d yields
     * them.
     */
    private suspend fun processEvents(): Any? {
        val service = second as wm.MessagingServiceBase
        // When client initialization has not completed, the service stops itself and returns
        // before it reads any event.
        if (!ic.InitChecks.isInitialized(app.client.VkpnsClient.initHolder)) {
            Log.w("VkpnsMessagingService", "Client SDK not initialized within timeout, stopping service")
            service.stopSelf()
            return Unit
        }
        service.a.value as en.EventChannel
        for (event in en.EventChannel.d) {
            service.a().e("Received event from channel: " + event.javaClass.simpleName)
            when (event) {
                is en.NewToken -> service.b(event)
                is en.MessageReceived -> {
                    service.a().e("Sending message to client via onMessageReceived method")
                    // Missing keys fall back to defaults: priority and ttl become 0 and from
                    // becomes an empty string. collapseKey has no default and may be null.
                    val source: RemoteMessage = event.a
                    val messageId = source.b()
                    val priority = source.a.getInt("vk.priority", 0)
                    val ttl = source.a.getInt("vk.ttl", 0)
                    val from: String = source.a.getString("vk.from", "")
                    val collapseKey = source.a.getString("vk.collapse_key")
                    val data = source.b.value as Map<String, String>
                    source.a.getByteArray("vk.data_raw")
                    val notificationSource = source.c()
                    // A notification model is built only when the message carries notification
                    // parameters. An image URL that is null or empty gives a null Uri, and any
                    // other value is parsed as it is.
                    val notification = if (notificationSource != null) {
                        val extras = source.a()
                        val params: NotificationParams = notificationSource.a
                        val imageUrl = params.c
                        val imageUri = if (imageUrl != null && imageUrl.length != 0) Uri.parse(imageUrl) else null
                        vm.a_2(params.a, params.b, params.f, imageUri, params.e, params.d, params.g, extras)
                    } else {
                        null
                    }
                    // The fields of this message are used throughout the rest of the branch: a is
                    // the id, b and c are widened to Long for the payload, d is passed through, e
                    // is the data map and f is the optional notification.
                    val message = vm.b_2(messageId, priority, ttl, from, collapseKey, data, notification)

                    // This cast limits the branch to that concrete service type.
                    // applicationContext is used for every file, preference and notification call
                    // below.
                    val pushService = service as FlutterRustorePushService
                    Log.d("FlutterRustorePush", "onMessageReceived")
                    val appContext = pushService.applicationContext

                    // Remember the deep link of the message so that a later tap can be routed
                    synchronized(PushRouteStore.INSTANCE) {
                        // A route is stored only when the message id is at most 200 characters and
                        // data holds a deepLink of at most 512 characters. Otherwise the file is
                        // not read or written. Holding the PushRouteStore.INSTANCE lock keeps this
                        // read-modify-write from overlapping with other code that holds the same
                        // lock.
                        if (messageId != null && messageId.length <= 200) {
                            val routePath = data["deepLink"]
                            if (routePath != null && routePath.length <= 512) {
                                val now = System.currentTimeMillis()
                                val routes = PushRouteStore.readRoutes(appContext)
                                // Expires entries older than 86400000 ms, which is 24 hours. For
                                // example, with now = 100,000,000 and at = 10,000,000 the
                                // difference is 90,000,000, so that entry is removed. An entry
                                // with no "at" counts as 0 and is always removed. The keys are
                                // copied into a list first so that removing entries does not
                                // disturb the iteration.
                                val expired = routes.keys().asSequence().toList().filter { key ->
                                    val at = routes.optJSONObject(key)?.optLong("at") ?: 0L
                                    now - at > 86400000L
                                }
                                for (key in expired) {
                                    routes.remove(key)
                                }
                                val route = JSONObject().put("path", routePath)
                                // A missing type is stored as an empty string, and any type is cut
                                // to 80 characters. Putting an id that already exists replaces the
                                // earlier route for that message.
                                val type = message.e["type"] ?: ""
                                routes.put(messageId, route.put("type", type.take(80)).put("at", now))
                                // Keeps at most 64 routes by removing the entry with the smallest
                                // "at". When several entries tie, minByOrNull picks the first in
                                // key order. The break covers an empty object, where no minimum
                                // exists.
                                while (routes.length() > 64) {
                                    val oldest = routes.keys().asSequence().minByOrNull { key ->
                                        routes.optJSONObject(key)?.optLong("at") ?: 0L
                                    } ?: break
                                    routes.remove(oldest)
                                }
                                // AtomicFile writes to a separate file and swaps it in only on
                                // finishWrite. On any exception, failWrite discards the partial
                                // write and the previous file stays as it was. The exception is
                                // swallowed, so a failed write does not stop message delivery.
                                // noBackupFilesDir keeps the file out of automatic backup.
                                val file = AtomicFile(File(appContext.noBackupFilesDir, "push-routes.json"))
                                var stream: FileOutputStream? = null
                                try {
                                    stream = file.startWrite()
                                    stream.write(routes.toString().toByteArray(Charsets.UTF_8))
                                    file.finishWrite(stream)
                                } catch (e: Exception) {
                                    if (stream != null) {
                                        file.failWrite(stream)
                                    }
                                }
                            }
                        }
                    }

                    // Only messages that have an id are cached. Before inserting, the first key in
                    // the map's iteration order is removed until fewer than 64 entries remain.
                    // This eviction also runs when the id is already present, in which case the
                    // put then replaces that entry.
                    val id = message.a
                    if (id != null) {
                        while (FlutterRustorePushService.recentMessages.size >= 64) {
                            val recent = FlutterRustorePushService.recentMessages
                            recent.remove(recent.keys.first())
                        }
                        FlutterRustorePushService.recentMessages[id] = message
                    }

                    val messageNotification = message.f
                    // Null notification fields become empty strings, except d, which goes through
                    // toString instead of taking a default.
                    val payload = if (messageNotification != null) {
                        PushNotification(
                            messageNotification.a ?: "",
                            messageNotification.b ?: "",
                            messageNotification.c ?: "",
                            messageNotification.d.toString(),
                            messageNotification.e ?: "",
                            messageNotification.f ?: "",
                            messageNotification.g ?: ""
                        )
                    } else {
                        null
                    }

                    // Delivery counts as foreground only when the tracker is started and the
                    // tracked activity is the very same instance as the resumed activity, since
                    // === compares identity, not equality.
                    val foreground = ForegroundTracker.isStarted
                            && ForegroundTracker.trackedActivity != null
                            && ForegroundTracker.trackedActivity === ForegroundTracker.resumedActivity
                    // The flag is added to a mutable copy, so message.e stays unchanged for the
                    // chat rendering below. Its value is the string "true" or "false".
                    val payloadData = message.e.toMutableMap()
                    payloadData["_norderiaForegroundDelivery"] = foreground.toString()
                    val payloadMessage = PushMessage(
                        message.a,
                        message.b.toLong(),
                        message.c.toLong(),
                        message.d,
                        payloadData,
                        payload
                    )
                    // Queue the message until the Flutter side is attached
                    synchronized(FlutterRustorePushService.lock) {
                        // Checking flutterApi and appending to the pending queue happen under the
                        // same lock. With no api attached, the message is queued; once 32 are
                        // waiting, the oldest is dropped first. With an api attached, a
                        // PushApiCall is posted to the main handler instead.
                        val api = FlutterRustorePushService.flutterApi
                        if (api == null) {
                            val pending = FlutterRustorePushService.pendingMessages
                            if (pending.size >= 32) {
                                pending.removeFirst()
                            }
                            pending.addLast(payloadMessage)
                        } else {
                            FlutterRustorePushService.mainHandler.post(PushApiCall(api, payloadMessage, 3))
                        }
                    }

                    // The result is false unless type equals "chat_message", or type is null or
                    // blank while conversationId is non-null and the deep link matches it. For
                    // example, type "like" gives false, while type null with conversationId "42"
                    // and a matching link goes on. Everything that goes on yields true, even when
                    // no notification is shown.
                    val handled = synchronized(ChatNotificationRenderer) {
                        // The render generation is read before any rendering and later handed to
                        // AvatarLoadTask together with the same conversation fields.
                        val generation = ChatNotificationRenderer.renderGeneration
                        val messageData = message.e
                        val type = messageData["type"] ?: messageData["notificationType"]
                        val conversationId = ChatNotificationRenderer.sanitizeId(
                            messageData["conversationId"] ?: messageData["entityId"]
                        )
                        val deepLinkMatches = ChatNotificationRenderer.deepLinkMatches(messageData["deepLink"], conversationId)
                        if (type != "chat_message"
                                && (type != null && !type.isBlank() || conversationId == null || !deepLinkMatches)) {
                            false
                        } else {
                            // Chat messages received in the background are rendered natively
                            if (!foreground) {
                                // Native rendering is skipped in the foreground. In the background
                                // it needs both preference flags, and each one defaults to true
                                // when absent. Mode 0 opens the preferences file privately.
                                val preferences = appContext.getSharedPreferences("FlutterSharedPreferences", 0)
                                if (preferences.getBoolean("flutter.push.enabled", true)
                                        && preferences.getBoolean("flutter.push.chat_messages_enabled", true)) {
                                    val sdkInt = Build.VERSION.SDK_INT
                                    // On API 33 and above, a non-zero result from checkSelfPermission for
                                    // POST_NOTIFICATIONS means no notification is shown. Below 33
                                    // only the system notifications switch is consulted.
                                    val canNotify = if (sdkInt >= 33
                                            && ContextCompat.checkSelfPermission(appContext, "android.permission.POST_NOTIFICATIONS") != 0) {
                                        false
                                    } else {
                                        NotificationManagerCompat.from(appContext).areNotificationsEnabled()
                                    }
                                    // This check also stops a "chat_message" whose conversationId
                                    // could not be sanitized, because that type reaches this point
                                    // without the id test used above.
                                    if (canNotify && conversationId != null) {
                                        // The sender name is taken from senderName or else
                                        // pushTitle, cut to 80 characters, and replaced by the
                                        // fixed fallback string when the result is empty.
                                        var sender = ChatNotificationRenderer.clip(80, messageData["senderName"] ?: messageData["pushTitle"])
                                        if (sender.length == 0) {
                                            sender = "\u041d\u043e\u0432\u043e\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435"
                                        }
                                        val text: String
                                        // With previews enabled (the default), up to 500
                                        // characters of messageText or pushBody are shown, with
                                        // the same fallback when empty. With previews disabled,
                                        // the fallback string replaces the text entirely.
                                        if (preferences.getBoolean("flutter.push.show_message_preview", true)) {
                                            var preview = ChatNotificationRenderer.clip(500, messageData["messageText"] ?: messageData["pushBody"])
                                            if (preview.length == 0) {
                                                preview = "\u041d\u043e\u0432\u043e\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435"
                                            }
                                            text = preview
                                        } else {
                                            text = "\u041d\u043e\u0432\u043e\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435"
                                        }
                                        // The key comes from the sanitized message id, or else the
                                        // data messageId. If neither sanitizes to a value, it
                                        // becomes conversationId + ":" + text hash, for example
                                        // "42:12345". Two identical texts in one conversation with
                                        // no ids therefore share a key.
                                        val messageKey = ChatNotificationRenderer.sanitizeId(message.a ?: messageData["messageId"])
                                            ?: (conversationId + ":" + text.hashCode())
                                        val resolvedLink = ChatNotificationRenderer.resolveDeepLink(messageData["deepLink"], conversationId)
                                        val kind = ChatNotificationRenderer.clip(40, messageData["conversationKind"])
                                        // The title is cut to 100 characters and falls back to the
                                        // sender when empty.
                                        var title = ChatNotificationRenderer.clip(100, messageData["conversationTitle"])
                                        if (title.length == 0) {
                                            title = sender
                                        }
                                        // Every kind other than exactly "direct" counts as a
                                        // group, including an empty or missing kind.
                                        val isGroup = !kind.equals("direct")
                                        val now = System.currentTimeMillis()
                                        // The new message is appended to the stored history for
                                        // this conversation, and the history returned is what
                                        // showNotification displays.
                                        val history = ChatNotificationRenderer.appendMessage(
                                            conversationId,
                                            ChatMessage(messageKey, sender, text, now)
                                        )
                                        // Channels exist only from API 26. The channel is built
                                        // and registered again for every message, which the
                                        // platform allows for a channel that already exists.
                                        if (sdkInt >= 26) {
                                            val notificationManager = appContext.getSystemService(NotificationManager::class.java)
                                            NotificationChannels.doNothing()
                                            val channel = NotificationChannels.createMessagesChannel()
                                            NotificationChannels.describeMessagesChannel(channel)
                                            NotificationChannels.enableVibration(channel)
                                            notificationManager!!.createNotificationChannel(channel)
                                        }
                                        // The avatar cache is read under its own lock. A miss
                                        // gives null, and the notification is then shown without
                                        // an avatar.
                                        val avatarKey = ChatNotificationRenderer.sanitizeAvatarUrl(messageData["senderAvatarUrl"])
                                        val avatar = if (avatarKey == null) {
                                            null
                                        } else {
                                            val cache = ChatNotificationRenderer.avatarCache
                                            synchronized(cache) {
                                                cache.get(avatarKey) as Bitmap?
                                            }
                                        }
                                        ChatNotificationRenderer.showNotification(
                                            true, appContext, avatar, conversationId, title, resolvedLink,
                                            isGroup, sender, history, messageKey
                                        )
                                        // When the sender avatar is not cached, it is loaded on
                                        // avatarExecutor. The task receives the same generation,
                                        // conversation and text fields that were used for the
                                        // notification just shown.
                                        val avatarUrl = ChatNotificationRenderer.sanitizeAvatarUrl(messageData["senderAvatarUrl"])
                                        if (avatarUrl != null) {
                                            val cachedKey = ChatNotificationRenderer.sanitizeAvatarUrl(avatarUrl)
                                            val cachedAvatar = if (cachedKey == null) {
                                                null
                                            } else {
                                                val cache = ChatNotificationRenderer.avatarCache
                                                synchronized(cache) {
                                                    cache.get(cachedKey) as Bitmap?
                                                }
                                            }
                                            // Load the missing avatar in the background
                                            if (cachedAvatar == null) {
                                                ChatNotificationRenderer.avatarExecutor.execute(
                                                    AvatarLoadTask(
                                                        avatarUrl, generation, conversationId, appContext, title,
                                                        resolvedLink, isGroup, sender, messageKey
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            // Reaching this line means the message was classed as chat, whether or
                            // not a notification was actually posted.
                            true
                        }
                    }
                    // The delivery ack on the next line runs for every received message, whether
                    // the renderer handled it or not.
                    Log.d("FlutterRustorePush", "chatRenderer handled=" + handled + " notificationModel=" + (message.f != null))
                    (service.b.value as mf.DeliveryReporter).a(jm.DeliveryAck(event.a))
                    service.a().e("Sending message successful")
                }
                is en.MessagesDeleted -> {
                    // A deletion event only posts f1.PushEventRunnable(6) to the main handler. No
                    // route or cache entry is touched.
                    service.a().e("Sending on delete messages to client via onDeleteMessages method")
                    Log.d("FlutterRustorePush", "onDeletedMessages")
                    FlutterRustorePushService.mainHandler.post(f1.PushEventRunnable(6))
                    service.a().e("Sending on delete messages successful")
                }
                is en.EventErrors -> {
                    service.a().e("Sending error to client via onError method")
                    // The error list is posted to the main handler wrapped in lp, and only its
                    // size is logged.
                    val errors = event.a
                    Log.d("FlutterRustorePush", "onError count=" + errors.size)
                    FlutterRustorePushService.mainHandler.post(lp(19, errors))
                    service.a().e("Sending error messages successful")
                }
            }
            // The stop timer is re-armed with 20000 ms after every event, so it starts over from
            // each new event, not only from the first.
            service.a().e("Stop service deferred after last event")
            (service.i.value as vf.StopTimer).a(20000L)
        }
        // Reached only when the loop over events ends.
        return Unit
    }

    /**
     * Each branch casts first, second or argument to its own types. Most branches return Unit.
     * Branches 3, 13, 15, 17, 20, 21, 26 and 27 return the value they compute.
     */
    override suspend fun invoke(argument: Any?): Any? {
        return when (operationId) {
            // Hands the producer scope to the ChannelProducer, which emits into it.
            0 -> {
                (second as ChannelProducer).produceInto(argument as ProducerScope<Any?>)
                Unit
            }
            1 -> {
                (second as FlowForwarder).forwardTo(argument as FlowCollector<Any?>)
                Unit
            }
            // Emits the argument into the collector held in second, so the call suspends for as
            // long as emit does.
            2 -> {
                (second as FlowCollector<Any?>).emit(argument)
                Unit
            }
            // Runs the nested c0.a0_2 block with this task. EmptyCoroutineContext adds nothing, so
            // the block keeps the caller's dispatcher and job.
            3 -> {
                val task = am.UriTask(1, first as a9.ContextSource, second as Uri)
                withContext(EmptyCoroutineContext, c0.a0_2(task, null, 11) as suspend CoroutineScope.() -> Any?)
            }
            // Does nothing for an empty token or a configured value of 0. Any other value becomes
            // the delay in minutes; with 15, the worker runs no earlier than 15 minutes later,
            // needs a connected network and retries with exponential backoff starting at 30000 ms.
            // REPLACE cancels any pending work under the same unique name.
            4 -> {
                val cleaner = second as bn.TokenCleaner
                val token = cleaner.b.j().a as String
                if (token.length == 0) {
                    return Unit
                }
                val hostCount = (cleaner.c.d(gg.RemoteConfigKey.f) as Number).toInt()
                if (hostCount != 0) {
                    val delayMinutes = hostCount.toLong()
                    if (ic.InitChecks.isInitialized(app.client.VkpnsClient.initHolder)) {
                        // error throws IllegalStateException when the config module has not been
                        // initialized.
                        val config = app.sdkconfig.ConfigModule.config ?: error("ConfigModule.init() must be called before accessing its members")
                        val applicationContext = config.a.applicationContext
                        // A failure in getInstance is caught and turned into null, which leads to
                        // the immediate deletion below.
                        val workManager = try {
                            WorkManager.getInstance(applicationContext)
                        } catch (e: Throwable) {
                            null
                        }
                        val inputData = Data.Builder().putString("push_token_key", token).build()
                        val constraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                        val request = OneTimeWorkRequest.Builder(DeletePushTokenIfNoHostsWorker::class.java)
                            .setInputData(inputData)
                            .setConstraints(constraints)
                            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000L, TimeUnit.MILLISECONDS)
                            .build()
                        if (workManager != null) {
                            workManager.enqueueUniqueWork("VKPNS_DeletePushTokenWorker", ExistingWorkPolicy.REPLACE, request)
                            cleaner.e.e(
                                "If the host app does not install then push token " + eh.TokenMask.a(token)
                                        + " will be deleted"
                            )
                            return Unit
                        }
                    }
                    // Reached when the SDK is not initialized or WorkManager is unavailable. The
                    // token is then deleted at once through cleaner.a instead of being scheduled.
                    cleaner.e.e(
                        "If the host app does not install then push token " + eh.TokenMask.a(token)
                                + " will be deleted immediately"
                    )
                    cleaner.a.a(token)
                }
                Unit
            }
            // From API 28 the callback runs on the executor overload, and below it on the handler
            // from a(). awaitClose suspends until the producer channel is closed or cancelled and
            // then runs the c0.a_2 block with the manager and callback.
            5 -> {
                val owner = second as b7.i_2
                val handler = owner.c as e0.Threads
                val scope = argument as ProducerScope<Any?>
                val callback = f0_2(scope)
                val manager = (owner.b as providers.Provider).get() as CameraManager
                if (Build.VERSION.SDK_INT >= 28) {
                    manager.registerAvailabilityCallback(handler.j.value as Executor, callback)
                } else {
                    manager.registerAvailabilityCallback(callback, handler.a())
                }
                scope.awaitClose(c0.a_2(1, manager, callback) as () -> Unit)
                Unit
            }
            // Follows the same registration and closing pattern as branch 5, but the manager and
            // handler come from the monitor, and the monitor is also given to the callback and the
            // close block.
            6 -> {
                val monitor = second as v0_2
                val handler = monitor.a
                val scope = argument as ProducerScope<Any?>
                val callback = u0_2(scope, monitor)
                val manager = monitor.c
                if (Build.VERSION.SDK_INT >= 28) {
                    manager.registerAvailabilityCallback(handler.g, callback)
                } else {
                    manager.registerAvailabilityCallback(callback, handler.a())
                }
                scope.awaitClose(c0.a_2(2, monitor, callback) as () -> Unit)
                Unit
            }
            // Always uses the handler overload. After registering, the cached camera list is read
            // under the monitor.f lock and emitted. When there is no cached list, a fresh result
            // of d() is emitted. When both are null, nothing is emitted until the callback fires.
            7 -> {
                val monitor = second as d1_2
                val scope = argument as ProducerScope<Any?>
                val callback = u0_2(monitor, scope)
                val manager = monitor.a.get() as CameraManager
                manager.registerAvailabilityCallback(callback, monitor.b.a())
                val cached = synchronized(monitor.f) {
                    monitor.g
                }
                if (cached != null) {
                    d1_2.e(scope, cached)
                } else {
                    val cameras = monitor.d()
                    if (cameras != null) {
                        d1_2.e(scope, cameras)
                    }
                }
                scope.awaitClose(c0.a_2(3, manager, callback) as () -> Unit)
                Unit
            }
            // Routes each event subtype to its own handler method. A subtype outside the four
            // listed throws NoWhenBranchMatchedException.
            8 -> {
                val event = argument as s1_2
                val handler = second as o3_2
                when (event) {
                    is s3_2 -> handler.h(event)
                    is p3_2 -> handler.e(event)
                    is r3_2 -> handler.g(event)
                    is q3_2 -> handler.f(event)
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            // Suspends until the flow completes and sends each value to the ActionDispatcher built
            // with the VirtualCameraState.
            9 -> {
                (first as Flow<Any?>).collect(app.coroutines.ActionDispatcher(2, second as VirtualCameraState) as FlowCollector<Any?>)
                Unit
            }
            // Returns early when state.b() is false or state.c() is true. Otherwise it computes
            // the installed hosts, passes them to checker.c and then calls state.e(), which is
            // never called on the early returns.
            10 -> {
                val checker = second as dn.HostAppChecker
                val state = checker.a
                val scope = argument as CoroutineScope
                if (!state.b()) {
                    return Unit
                }
                if (state.c()) {
                    return Unit
                }
                val hosts = state.a() as List<*>
                val installedHosts: List<Any?>
                // From API 30 a single getInstalledPackages call is made, and hosts whose package
                // name appears in it are kept. Below 30, one async check per host runs in the
                // given scope, and hosts whose pair has true as its second element are kept, in
                // list order. A failure in any single check makes awaitAll throw.
                if (Build.VERSION.SDK_INT >= 30) {
                    val packageNames = (checker.b.a.a as PackageManager).getInstalledPackages(8).map { it.packageName }
                    installedHosts = hosts.filter { packageNames.contains(it as String) }
                } else {
                    val checks = (hosts as Iterable<String>).map { host ->
                        scope.async(block = c0.a0_2(host, checker, null, 4) as suspend CoroutineScope.() -> Any?)
                    }
                    installedHosts = checks.awaitAll()
                        .filter { (it as Pair<*, *>).second as Boolean }
                        .map { (it as Pair<*, *>).first as String }
                }
                checker.c.a(gm.InstalledHosts(installedHosts))
                state.e()
                Unit
            }
            // Logs the value and passes it on to the queue's c action, so the queue decides the
            // processing.
            11 -> {
                val value = first
                Log.d("CXCP", "PruningProcessingQueue: Processing " + value)
                ((second as gb_2).c as PushTaskCoroutine).invoke(value)
                Unit
            }
            // pendingResult.finish() runs in finally, so the broadcast is finished whether the
            // work completes, throws, or exceeds the 9000 ms timeout. The timeout exception still
            // propagates after finish.
            12 -> {
                val pendingResult = first as BroadcastReceiver.PendingResult
                try {
                    withTimeout(9000L, ag.f_2(second as om.ReceiverWork, null, 10) as suspend CoroutineScope.() -> Any?)
                } finally {
                    pendingResult.finish()
                }
                Unit
            }
            // The repository lookup runs on Dispatchers.IO, and the branch returns its result.
            13 -> {
                val repository = (first as gb_2).e as bg.Repository
                val name = second as String
                withContext(Dispatchers.IO, c0.a0_2(name, repository, null, 12) as suspend CoroutineScope.() -> Any?)
            }
            14 -> {
                (first as Flow<Any?>).collect(app.coroutines.ActionDispatcher(3, second as i2.Consumer) as FlowCollector<Any?>)
                Unit
            }
            // Builds a body such as {"packages":["a.b"]} from the collection in first. The URL is
            // the configured base with the encoded path v1/multihost/list, and the client's parsed
            // reply is returned.
            15 -> {
                val api = second as j2.l_2
                val packages = JSONArray(first as Collection<*>)
                val body = JSONObject().put("packages", packages).toString()
                val url = BaseUrls.a(Uri.Builder(), api.b as lf.BaseUrl).encodedPath("v1/multihost/list")
                    .build().toString()
                val request = qg.PostRequest(url, body)
                (api.a as qg.PushHttpClient).b(request, og.ReplyParsers.e)
            }
            16 -> {
                f3_2.a(second as List<*>, argument as p2.i_2)
                Unit
            }
            // Calls the stored block with the b field of the holder and returns whatever the block
            // returns.
            17 -> {
                (first as suspend (Any?) -> Any?).invoke((second as p2.d_2).b)
            }
            18 -> {
                p2.a0_2.c(second as p2.a0_2, argument as p2.l0_2)
                Unit
            }
            // Requires the counter to be positive, otherwise check throws IllegalStateException.
            // Each pass checks for cancellation, waits for one element, runs the action and
            // decrements the counter. With a count of 3, three elements are handled. Increments
            // made during the loop extend it.
            19 -> {
                val worker = second as oa.c_2
                check((((worker.d as CounterHolder).b) as AtomicInteger).get() > 0)
                // Handle one element per outstanding request until the counter drops to zero
                do {
                    (worker.a as CoroutineScope).coroutineContext.ensureActive()
                    val action = worker.b as PushTaskCoroutine
                    val element = (worker.c as ReceiveChannel<Any?>).receive()
                    action.invoke(element)
                } while ((((worker.d as CounterHolder).b) as AtomicInteger).decrementAndGet() != 0)
                Unit
            }
            // First reads the _data column. Any exception, including a null cursor or a missing
            // column, switches to copying the content into a cache file named after the current
            // milliseconds with an .mp4 suffix. That file's path is returned even when
            // openInputStream gives null and nothing is written.
            20 -> {
                val context = first as Context
                val uri = (second as List<*>)[index] as Uri
                val contentResolver = context.contentResolver
                var cursor: Cursor? = null
                try {
                    try {
                        cursor = contentResolver.query(uri, arrayOf("_data"), null, null, null)
                        if (cursor == null) {
                            throw Exception()
                        }
                        val columnIndex = cursor.getColumnIndexOrThrow("_data")
                        cursor.moveToFirst()
                        val path: String = cursor.getString(columnIndex)
                        return path
                    } catch (e: Exception) {
                        // No file path available: copy the content into the cache directory
                        val file = File(
                            context.cacheDir.path + File.separator + System.currentTimeMillis() + ".mp4"
                        )
                        val input = contentResolver.openInputStream(uri)
                        if (input != null) {
                            input.use { source ->
                                FileOutputStream(file).use { output ->
                                    val buffer = ByteArray(4096)
                                    // Copies in 4096-byte chunks until read reports 0 or -1. Both
                                    // streams are closed by use, even if the copy throws.
                                    while (true) {
                                        val read = source.read(buffer)
                                        if (read <= 0) {
                                            break
                                        }
                                        output.write(buffer, 0, read)
                                    }
                                }
                            }
                        }
                        val path: String = file.absolutePath
                        return path
                    }
                } finally {
                    // Runs on both return paths, so the cursor is closed even after the early
                    // return of the path.
                    cursor?.close()
                }
            }
            // getOrThrow returns the success value of the client's result or throws the failure it
            // holds.
            21 -> {
                val client = first as qg.PushHttpClient
                val request = second as qg.PostRequest
                client.d(request, qg.RequestCallback(client, 0)).getOrThrow()
            }
            // Iterates over the dispatcher's stored items and hands each one to EventDispatcher.b.
            22 -> {
                val dispatcher = second as lm.EventDispatcher
                for (item in dispatcher.c) {
                    lm.EventDispatcher.b(dispatcher, item as mf.SdkEvent)
                }
                Unit
            }
            // Waits for every job in first before calling y() on d2_2.d(torch, 0, 6) and then on
            // d2_2.d(torch, 2, 6), in that order. The logs appear only when wc_2.e("CXCP") is
            // true.
            23 -> {
                val torch = (second as camera.pipeline.CaptureRequestProcessor).c
                (first as List<Job>).joinAll()
                if (wc_2.e("CXCP")) {
                    Log.d("CXCP", "Re-enable Torch to correct the Torch state")
                }
                d2_2.d(torch, 0, 6).y()
                d2_2.d(torch, 2, 6).y()
                if (wc_2.e("CXCP")) {
                    Log.d("CXCP", "Re-enable Torch to correct the Torch state, done")
                }
                Unit
            }
            24 -> processEvents()
            25 -> {
                // Calls y() on the request's c before passing the request to the f field of the
                // o0_2.
                val request = first as u1_2
                request.c.y()
                (second as o0_2).f.d(request)
                Unit
            }
            // The checker is read under the session.c lock, and check throws IllegalStateException
            // if session.d is already set. A null checker makes checkNotNull throw. Only code 1
            // returns true; code 2 and every other code return false, and the log labels them
            // UNSUPPORTED or UNKNOWN.
            26 -> {
                val session = (first as sd.a_2).d as b0.z_2
                val query = second as y.h_2
                val sessionConfig = query.a
                val checker: e0_2? = synchronized(session.c) {
                    check(!session.d)
                    (session.a.w.get() as g0.a_2).d
                }
                val result = checkNotNull(checker).a(sessionConfig) as g0_2
                val code = result.a
                if (wc_2.e("CXCP")) {
                    // The stream description is built only when logging is on, so it costs nothing
                    // otherwise.
                    val streams = (query.a.b as Iterable<b0_2>).map { stream ->
                        (stream.a as Iterable<a1_2>).map { output ->
                            "size=" + output.a + ", format=" + b0.n1_2.b(output.b) + ", dynamicRangeProfile" + output.e
                        }
                    }
                    Log.d(
                        "CXCP",
                        "FeatureCombinationQueryImpl#isSupported: result = "
                                + (if (code == 1) "SUPPORTED" else if (code == 2) "UNSUPPORTED" else "UNKNOWN")
                                + " for sessionParameters = " + query.a.g + " and streams = " + streams
                    )
                }
                result.a == 1
            }
            // Waits for every deferred and returns their results in the same order. awaitAll
            // throws as soon as any one of them fails.
            27 -> {
                val control = second as w1_2
                if (wc_2.e("CXCP")) {
                    Log.d("CXCP", "StillCaptureRequestControl: Waiting for deferred list from " + control)
                }
                val results = (first as List<Deferred<Any?>>).awaitAll()
                if (wc_2.e("CXCP")) {
                    Log.d("CXCP", "StillCaptureRequestControl: Waiting for deferred list from " + control + " done")
                }
                results
            }
            // Invokes the block to get a Deferred, then DeferredPropagation.c ties that Deferred's
            // outcome to the target.
            28 -> {
                val deferred = (first as suspend () -> Any?).invoke()
                DeferredPropagation.c(deferred as Deferred<Any?>, second as CompletableDeferred<Any?>)
                Unit
            }
            else -> {
                // Pairs the results with the targets by position. There must be at least as many
                // targets as results, or the index lookup throws.
                val results = (first as o2_2).invoke() as Iterable<*>
                val targets = second as ArrayList<*>
                results.forEachIndexed { position, result ->
                    DeferredPropagation.c(result as Deferred<Any?>, targets[position] as CompletableDeferred<Any?>)
                }
                Unit
            }
        }
    }
}
