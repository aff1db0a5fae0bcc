/*
 * Promotes the service to the foreground with a notification built from the mutable companion
 * fields, which other code writes and resets. Each start command rebuilds that notification from
 * whatever those fields hold at that moment.
 */
package com.gurfdev.light_compressor_v2

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.channel.NotificationChannels

/** Keeps the app in the foreground while videos compress, with the notification that the statics describe. */
class CompressionForegroundService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_NOT_STICKY: if the system kills the service, it is not recreated until started
        // again.
        startForeground(NOTIFICATION_ID, notification(this))
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /**
         * Every start uses this id, so a later startForeground replaces the shown notification
         * rather than adding one.
         */
        const val NOTIFICATION_ID = 7301
        var currentTitle: String? = null
        var currentText: String? = null
        /** -1 while the progress is unknown. */
        var currentProgress = -1
        /**
         * Not read here; batch completion resets it to 0 together with the other fields.
         */
        var lastUpdateTime = 0L

        fun notification(context: Context): Notification {
            // Throws if the system returns no NotificationManager.
            val manager = context.getSystemService(NotificationManager::class.java)!!
            // The channel is created only when it is missing, so repeated starts do not rebuild
            // it.
            if (NotificationChannels.getCompressionChannel(manager) == null) {
                manager.createNotificationChannel(NotificationChannels.createCompressionChannel())
            }
            // With text "Compressing" and progress 42, this gives "Compressing 42%". With null
            // text it gives "42%" after the trim. At -1, currentText is shown unchanged, and may
            // be null.
            val text = if (currentProgress >= 0) "${currentText ?: ""} $currentProgress%".trim() else currentText
            return NotificationCompat.Builder(context, "light_compressor_compression")
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(currentTitle)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .build()
        }
    }
}
