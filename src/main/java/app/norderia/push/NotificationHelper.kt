package app.norderia.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import cache.LruMap
import threading.WorkerThreadFactory
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * Shows chat push notifications, validates push payload values and keeps
 * a short per-chat message history.
 */
object NotificationHelper {

    @JvmField var lastShownTime: Long = 0L

    /** Single-thread background executor. */
    val executor: ExecutorService = Executors.newSingleThreadExecutor(WorkerThreadFactory(1))

    @JvmField val imageCache = LruMap<String, Bitmap?>(16, 0.75f, true, 2)

    /** Per-chat history of recent messages, keyed by chat id. */
    @JvmField val messageQueues = LruMap<String, ArrayDeque<ChatLine>>(16, 0.75f, true, 3)

    /**
     * Decodes [data] downsampled by powers of two to about 256 px per side.
     * Returns null when the image is not between 1 and 4096 px on each side.
     */
    @JvmStatic fun decodeSampledBitmap(data: ByteArray): Bitmap? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(data, 0, data.size, options)

        val width = options.outWidth
        val height = options.outHeight
        // A failed bounds decode leaves outWidth and outHeight at -1, so unreadable data returns
        // null here.
        if (width !in 1..4096 || height !in 1..4096) return null

        var sampleSize = 1
        // Doubles until both sides fit 256 px; a 1000x600 image gets sampleSize 4 and decodes to
        // about 250x150.
        while (width / sampleSize > 256 || height / sampleSize > 256) {
            sampleSize *= 2
        }
        val finalOptions = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return BitmapFactory.decodeByteArray(data, 0, data.size, finalOptions)
    }

    /** True if [url] is a chat deep link whose only path segment is [chatId]. */
    fun isChatUri(url: String?, chatId: String?): Boolean {
        if (chatId == null) return false
        // A null url becomes an empty string, which has no scheme and so returns false.
        val uri = runCatching { Uri.parse(url?.trim().orEmpty()) }.getOrNull() ?: return false
        return uri.scheme == "example" && uri.host == "chats" &&
            uri.pathSegments.singleOrNull() == chatId
    }

    /**
     * Builds and posts a messaging-style notification for [chatId] from [messages].
     * [avatar] is shown as the large icon and on messages sent by [avatarOwner].
     */
    @Suppress("DEPRECATION")
    @JvmStatic fun showChatNotification(
        alert: Boolean,
        context: Context,
        avatar: Bitmap?,
        chatId: String,
        title: String,
        deepLink: String?,
        isGroup: Boolean,
        avatarOwner: String?,
        messages: List<ChatLine>,
        messageId: String?
    ) {
        // Skip the system notification while the tracked activity is in the foreground.
        if (ActivityTracker.engineAttached &&
            ActivityTracker.resumedActivity != null &&
            ActivityTracker.resumedActivity === ActivityTracker.bindingActivity
        ) {
            return
        }

        val nm = NotificationManagerCompat.from(context)
        // Android 13+: only post if we actually have POST_NOTIFICATIONS.
        // On <13 areNotificationsEnabled() is the authoritative gate.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                context,
                "android.permission.POST_NOTIFICATIONS"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        if (!nm.areNotificationsEnabled()) return
        // lastMsg below needs at least one message.
        if (messages.isEmpty()) return

        // The last message supplies the title (outside groups) and the text.
        val lastMsg = messages.last()

        val personUserMe = Person.Builder().apply {
            setName("Вы")
            setIcon(null)
        }.build()

        val style = NotificationCompat.MessagingStyle(personUserMe)
        for (msg in messages) {
            val senderName = msg.senderName
            // Only the avatar's owner gets the icon.
            val personIcon = if (avatar != null && senderName == avatarOwner) {
                IconCompat.createWithBitmap(avatar)
            } else null

            val person = Person.Builder().apply {
                setName(senderName)
                setIcon(personIcon)
            }.build()

            val messageObj = NotificationCompat.MessagingStyle.Message(msg.text, msg.timestamp, person)
            val list = style.messages
            list.add(messageObj)
            // Keep at most 25 messages in the style.
            if (list.size > 25) {
                list.removeAt(0)
            }
        }

        if (isGroup) {
            style.setConversationTitle(title)
            style.setGroupConversation(true)
        } else {
            style.setGroupConversation(false)
        }

        val notification = NotificationCompat.Builder(context, "norderia_messages_v1").apply {
            // getIdentifier returns 0 when the drawable is missing, and the app icon is used
            // instead.
            val resId = context.resources.getIdentifier("ic_stat_norderia", "drawable", context.packageName).let {
                if (it == 0) context.applicationInfo.icon else it
            }
            setSmallIcon(resId)
            setColor(0xFF3B82F6.toInt())
            setContentTitle(if (isGroup) title else lastMsg.senderName)
            setContentText(lastMsg.text)
            setStyle(style)
            setCategory("msg")
            setPriority(1) // high priority
            setAutoCancel(true)
            setOnlyAlertOnce(!alert)
            setGroup("norderia_chat_messages")
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            // Without a launch intent the notification has no content intent.
            setContentIntent(launchIntent?.let {
                it.action = "ru.galteria.app.OPEN_PUSH"
                it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                it.putExtra("ru.norderia.push.CUSTOM", true); it.putExtra("ru.norderia.push.DEEP_LINK", deepLink); it.putExtra("ru.norderia.push.MESSAGE_ID", messageId); it.putExtra("ru.norderia.push.TYPE", "chat_message")
                PendingIntent.getActivity(
                    context,
                    chatId.hashCode(),
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            })
            if (avatar != null) {
                setLargeIcon(avatar)
            }
        }
        // The tag plus the fixed id 1 means each post for a chat replaces its previous
        // notification.
        nm.notify("norderia.chat.$chatId", 1, notification.build())
    }

    /** Returns the trimmed URL if it is a plain HTTPS link to an allowed storage host, else null. */
    fun validateStorageUrl(raw: String?): String? {
        val s = raw?.trim() ?: return null
        if (s.length > 1_200) return null
        val uri = runCatching { Uri.parse(s) }.getOrNull() ?: return null
        // Port -1 means none was given; an explicit 443 is also accepted.
        if (uri.scheme != "https" || uri.userInfo != null || uri.port !in setOf(-1, 443)) return null
        val host = uri.host?.lowercase(Locale.ROOT) ?: return null
        // The leading dot makes subdomains match, but not hosts that merely end in the same
        // letters, such as xstorage.yandexcloud.net.
        val allowedHost = host == "storage.yandexcloud.net" || host.endsWith(".storage.yandexcloud.net") ||
            host == "app.example" || host.endsWith(".app.example")
        return s.takeIf { allowedHost }
    }

    /** Returns [chatized] trimmed if it links to chat [chatize], else the default link to that chat. */
    fun buildChatLink(chatized: String?, chatize: String): String {
        val fallback = "example://chats/$chatize"
        val parsed = runCatching { Uri.parse(chatized?.trim().orEmpty()) }.getOrNull() ?: return fallback
        if (parsed.scheme != "example" || parsed.host != "chats") return fallback
        val pathId = parsed.pathSegments.singleOrNull()
        // pathId can only equal chatize when chatized was non-null, because null parses as an
        // empty URI with no segments.
        return if (pathId == chatize) chatized!!.trim() else fallback
    }

    /**
     * Accepts 1 to 160 letters, digits, '_', '-' or ':' after trimming; "chat:42" passes, "a b"
     * returns null.
     */
    fun validateId(raw: String?): String? = raw?.trim()?.takeIf { it.length in 1..160 && it.all { ch -> ch.isLetterOrDigit() || ch in "_-:" } }

    /** Trims, replaces control characters with spaces and cuts to [maxLen]. */
    fun sanitizeText(maxLen: Int, raw: String?): String {
        // Each run of control characters becomes one space before cutting, so "a\n\nb" yields "a
        // b" and maxLen counts the result.
        return raw?.trim()?.replace(Pattern.compile("[\\u0000-\\u001F\\u007F]+").toRegex(), " ")?.take(maxLen).orEmpty()
    }

    /**
     * Returns a copy, so callers cannot change the queue; it locks together with addMessage.
     */
    @Synchronized fun getMessages(chatId: String): List<ChatLine> = messageQueues[chatId]?.toList().orEmpty()

    /** Adds [msg] unless its id is already queued; keeps the last 6 messages per chat. */
    @Synchronized fun addMessage(chatId: String, msg: ChatLine): List<ChatLine> {
        val q = messageQueues.getOrPut(chatId) { ArrayDeque() }
        // A message whose id is already queued is dropped even if its text differs.
        if (q.isEmpty() || q.none { it.messageId == msg.messageId }) {
            q.addLast(msg)
        }
        while (q.size > 6) q.removeFirst()
        return q.toList()
    }
}
