package ru.rustore.flutter_rustore_push;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;

import app.norderia.push.DeliveryTask;
import plugin.rustore.PushMessage;
import plugin.rustore.RuStorePushCallbacks;
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage;
import ru.rustore.sdk.pushclient.messaging.service.RuStoreMessagingService;

/**
 * The plugin's messaging service. Its static state is shared with the plugin: events are handed
 * to Dart through flutterApi once an engine is attached, and kept until then.
 */
public class FlutterRustorePushService extends RuStoreMessagingService {
    /** Guards every field below except mainHandler. */
    public static final Object lock = new Object();

    /** The Dart callbacks of the attached engine, or null while none is attached. */
    public static RuStorePushCallbacks flutterApi;

    /** The latest token that arrived while no engine was attached. */
    public static String pendingToken;

    /** Received messages kept until an engine attaches. */
    public static final ArrayDeque<PushMessage> pendingMessages = new ArrayDeque<>();

    /** Opened-app messages kept until an engine attaches. */
    public static final ArrayDeque<PushMessage> pendingOpened = new ArrayDeque<>();

    /** Recently received messages by message id, oldest first. */
    public static final LinkedHashMap<String, RemoteMessage> recentMessages = new LinkedHashMap<>();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onNewToken(String token) {
        Log.d("FlutterRustorePush", "onNewToken");
        synchronized (lock) {
            RuStorePushCallbacks api = flutterApi;
            if (api == null) {
                pendingToken = token;
            } else {
                mainHandler.post(new DeliveryTask(api, token, 0));
            }
        }
    }
}
