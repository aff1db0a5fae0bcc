/*
 * Groups one-line static helpers that call Android notification-channel, audio-focus,
 * job-scheduling, foreground-service and autofill APIs, mostly passing fixed ids, names and
 * platform constants.
 */
package app.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;

import android.view.View;

public abstract class NotificationChannels {
    public static void enableVibration(final NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static NotificationChannel createCompressionChannel() {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW. getCompressionChannel looks up a
        // channel under this same fixed id.
        return new NotificationChannel("light_compressor_compression", "Video compression", 2);
    }

    /**
     * The argument order differs from the NotificationChannel constructor: importance comes first
     * here and last in the call.
     */
    public static NotificationChannel createChannel(final int importance, final String channelId, final String channelName) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static NotificationChannel getCompressionChannel(final NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created on the manager.
        return notificationManager.getNotificationChannel("light_compressor_compression");
    }

    public static NotificationChannel createLocationChannel(final String name) {
        // Importance 0 is NotificationManager.IMPORTANCE_NONE.
        return new NotificationChannel("geolocator_channel_01", name, 0);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // Focus gain type 1 is AudioManager.AUDIOFOCUS_GAIN.
        return new AudioFocusRequest.Builder(1);
    }

    public static AudioFocusRequest.Builder acceptDelayedFocusGain(final AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }

    public static void doNothing() {
    }

    public static void hideOnLockscreen(final NotificationChannel notificationChannel) {
        // Visibility 0 is Notification.VISIBILITY_PRIVATE.
        notificationChannel.setLockscreenVisibility(0);
    }

    public static void setBatteryNotLowRequired(final JobInfo.Builder builder, final boolean enabled) {
        builder.setRequiresBatteryNotLow(enabled);
    }

    public static void startForegroundService(final Context context, final Intent intent) {
        context.startForegroundService(intent);
    }

    public static void markImportantForAutofill(final View view) {
        // Mode 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        view.setImportantForAutofill(1);
    }

    public static NotificationChannel createMessagesChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
        return new NotificationChannel("norderia_messages_v1", "Сообщения", 4);
    }

    public static void describeMessagesChannel(final NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Новые сообщения в чатах Квартал");
    }

    public static void setStorageNotLowRequired(final JobInfo.Builder builder, final boolean enabled) {
        builder.setRequiresStorageNotLow(enabled);
    }
}
