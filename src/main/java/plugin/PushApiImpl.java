package plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import app.notification2.NotificationData;
import plugin.rustore.PushMessage;
import plugin.rustore.PushNotification;
import plugin.rustore.RuStorePushApiHost;
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage;

/**
 * The RuStorePush host API of the plugin (ApiMessageHandler carries out its calls) and the
 * conversions of a push into the Dart-side PushMessage.
 */
public final class PushApiImpl implements RuStorePushApiHost {
    public final Context context;

    /** The activity the plugin is bound to, or null; getInitialMessage reads its intent. */
    public Activity activity;

    public PushApiImpl(Context context) {
        this.context = context;
    }

    public static PushMessage fromRemoteMessage(RemoteMessage message) {
        NotificationData notification = message.getNotification();
        PushNotification pushNotification = null;
        if (notification != null) {
            Uri imageUrl = notification.getImageUrl();
            pushNotification = new PushNotification(notification.getTitle(), notification.getBody(),
                    notification.getChannelId(), imageUrl != null ? imageUrl.toString() : null,
                    notification.getColor(), notification.getIcon(), notification.getClickAction());
        }
        return new PushMessage(message.getMessageId(), message.getPriority(), message.getTtl(),
                message.getCollapseKey(), message.getData(), pushNotification);
    }

    /**
     * The push behind an intent from one of the app's own chat notifications (the
     * ru.norderia.push.* extras NotificationHelper puts in), or null for any other intent.
     */
    public static PushMessage fromIntent(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("ru.norderia.push.CUSTOM", false)) {
            return null;
        }
        Map<String, String> data = new LinkedHashMap<>();
        String deepLink = intent.getStringExtra("ru.norderia.push.DEEP_LINK");
        data.put("deepLink", deepLink != null ? deepLink : "");
        String type = intent.getStringExtra("ru.norderia.push.TYPE");
        data.put("type", type != null ? type : "");
        return new PushMessage(intent.getStringExtra("ru.norderia.push.MESSAGE_ID"), 1, 0, null, data, null);
    }
}
