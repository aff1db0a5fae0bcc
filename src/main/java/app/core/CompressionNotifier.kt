package app.core

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.channel.NotificationChannels
import com.gurfdev.light_compressor_v2.CompressionForegroundService

/** The compression notification: the foreground service shows a title, a text and the progress. */
object CompressionNotifier {
    /** Shows [title] and [text] (progress unknown) and keeps the service in the foreground. */
    fun register(context: Context, title: String, text: String) {
        CompressionForegroundService.currentTitle = title
        CompressionForegroundService.currentText = text
        CompressionForegroundService.currentProgress = -1
        NotificationChannels.startForegroundService(context, Intent(context, CompressionForegroundService::class.java))
    }

    /** Shows [percent] for task [taskId]: at most one update every 500 ms, except at 100. */
    fun updateProgress(context: Context, taskId: String, percent: Int) {
        val now = System.currentTimeMillis()
        if (percent < 100 && now - CompressionForegroundService.lastUpdateTime < 500) return
        CompressionForegroundService.currentProgress = percent
        CompressionForegroundService.lastUpdateTime = now
        context.getSystemService(NotificationManager::class.java)!!
            .notify(CompressionForegroundService.NOTIFICATION_ID, CompressionForegroundService.notification(context))
    }
}
