/*
 * Serves one host-side push call per instance: onMessage dispatches on the operation number fixed
 * at construction, starts the matching RuStorePushClient task or reads local state, and answers
 * through the Flutter reply. Task-based operations wrap the reply in a PendingReply and attach a
 * completer of the same type as both success and failure listener, so the answer is sent after
 * onMessage has returned. The token-deletion path also clears notification, route and
 * cached-message state shared with NotificationHelper, PushRouteStore and
 * FlutterRustorePushService. The initial-message path reads the host's activity and context.
 */
package plugin.rustore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.AtomicFile;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import app.norderia.push.BoolResultCompleter;
import app.norderia.push.EmptyResultCompleter;
import app.norderia.push.NotificationHelper;
import app.norderia.push.ObjectResultCompleter;
import app.norderia.push.PushRouteStore;
import app.norderia.push.TokenCompleter;
import app.norderia.push.VoidResultCompleter;

import gh.PendingReply;

import io.flutter.plugin.common.BasicMessageChannel.MessageHandler;
import io.flutter.plugin.common.BasicMessageChannel.Reply;

import kotlin.collections.CollectionsKt;

import lang.ResultSupport;

import plugin.PushApiImpl;

import ru.rustore.sdk.core.tasks.Task;
import ru.rustore.sdk.pushclient.RuStorePushClient;
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage;

import util.Errors;

import java.io.File;
import java.util.AbstractMap;
import java.util.List;

import ru.rustore.flutter_rustore_push.FlutterRustorePushService;

public final class ApiMessageHandler implements MessageHandler {
    // 0 available, 1 getToken, 2 deleteToken, 3 subscribeToTopic,
    // 4 unsubscribeFromTopic, anything else getInitialMessage.
    public final int operation;

    /**
     * The deleteToken and initial-message branches cast this host to PushApiImpl to reach its
     * context and activity, so any other implementation fails there with ClassCastException.
     */
    public final RuStorePushApiHost api;

    public ApiMessageHandler(RuStorePushApiHost api, final int operation) {
        this.operation = operation;
        this.api = api;
    }

    @Override
    public final void onMessage(Object message, Reply reply) {
        // Only the initial-message branch assigns this; it stays null when neither the intent nor
        // the route store yields a message.
        PushMessage pushMessage = null;
        switch (operation) {
            case 0:
                {
                    // Both completers below share this one PendingReply, so whichever listener
                    // runs answers the same Flutter reply.
                    final var callback = new PendingReply(reply);
                    Task task = RuStorePushClient.INSTANCE.checkPushAvailability();
                    // Each listener is registered for both success and failure.
                    task.addOnSuccessListener(new BoolResultCompleter(callback));
                    task.addOnFailureListener(new BoolResultCompleter(callback));
                    return;
                }
            case 1:
                {
                    final var callback = new PendingReply(reply);
                    Log.d("FlutterRustorePush", "getToken requested");
                    // The token reply comes from TokenCompleter.
                    Task task = RuStorePushClient.INSTANCE.getToken();
                    task.addOnSuccessListener(new TokenCompleter(callback));
                    task.addOnFailureListener(new TokenCompleter(callback));
                    return;
                }
            case 2:
                {
                    final var callback = new PendingReply(reply);
                    // Local state is cleared before deleteToken is requested, and nothing here
                    // restores it if the task later fails.
                    PushApiImpl impl = (PushApiImpl) api;
                    NotificationHelper registry = NotificationHelper.INSTANCE;
                    Context context = (Context) impl.context;
                    // Under the NotificationHelper lock this bumps lastShownTime, drops queued
                    // messages, empties imageCache under its own monitor nested inside this one,
                    // and cancels every notification the app has shown.
                    synchronized (registry) {
                        NotificationHelper.lastShownTime += 1L;
                        NotificationHelper.messageQueues.clear();
                        AbstractMap activeMap = NotificationHelper.imageCache;
                        synchronized (activeMap) {
                            activeMap.clear();
                        }
                        NotificationManagerCompat.from(context).cancelAll();
                    }
                    PushRouteStore routeStore = PushRouteStore.INSTANCE;
                    Context routeContext = (Context) impl.context;
                    // The routes file in the no-backup directory is deleted while holding the
                    // PushRouteStore monitor, so it cannot overlap other code synchronized on that
                    // store.
                    synchronized (routeStore) {
                        new AtomicFile(new File(routeContext.getNoBackupFilesDir(), "push-routes.json")).delete();
                    }
                    // The cached and pending messages are cleared together while holding the lock.
                    synchronized (FlutterRustorePushService.lock) {
                        FlutterRustorePushService.recentMessages.clear();
                        FlutterRustorePushService.pendingMessages.clear();
                        FlutterRustorePushService.pendingOpened.clear();
                    }
                    // The Flutter reply is sent only when this task completes, after all the
                    // clearing above has already happened.
                    Task task = RuStorePushClient.INSTANCE.deleteToken();
                    task.addOnSuccessListener(new EmptyResultCompleter(callback));
                    task.addOnFailureListener(new EmptyResultCompleter(callback));
                    return;
                }
            case 3:
                {
                    // The message must be a List whose first element is the topic String; anything
                    // else throws ClassCastException before any task starts.
                    @SuppressWarnings("unchecked") final var args2 = (List<Object>) message;
                    String topic = (String) args2.get(0);
                    final var callback = new PendingReply(reply);
                    Task task = RuStorePushClient.INSTANCE.subscribeToTopic(topic);
                    task.addOnSuccessListener(new VoidResultCompleter(callback));
                    task.addOnFailureListener(new VoidResultCompleter(callback));
                    return;
                }
            case 4:
                {
                    @SuppressWarnings("unchecked") final var args3 = (List<Object>) message;
                    String topic = (String) args3.get(0);
                    final var callback = new PendingReply(reply);
                    Task task = RuStorePushClient.INSTANCE.unsubscribeFromTopic(topic);
                    task.addOnSuccessListener(new ObjectResultCompleter(callback));
                    task.addOnFailureListener(new ObjectResultCompleter(callback));
                    return;
                }
            default:
                {
                    // With no attached activity, intent and messageId both end up null, and the
                    // lookups below run with those nulls.
                    PushApiImpl impl = (PushApiImpl) api;
                    Log.d("FlutterRustorePush", "getInitialMessage");
                    Activity activity = (Activity) impl.activity;
                    Intent intent;
                    if (activity != null) {
                        intent = activity.getIntent();
                    } else {
                        intent = null;
                    }
                    // Prefer the analytics payload id, then the MESSAGE_ID extra.
                    String messageId;
                    BaseBundle extras;
                    // The short-circuit chain falls through to the fallback when there is no
                    // intent, no extras or no analytics id string; messageId is assigned inside
                    // the condition itself.
                    if (intent == null || (extras = intent.getExtras()) == null
                            || (messageId = extras.getString("vkpns.analytics_payload.message_id")) == null) {
                        if (intent != null) {
                            messageId = intent.getStringExtra("ru.norderia.push.MESSAGE_ID");
                        } else {
                            messageId = null;
                        }
                    }
                    // A recently received message wins over the intent and the stored route.
                    RemoteMessage remoteMessage = (RemoteMessage) FlutterRustorePushService.recentMessages.get(messageId);
                    if (remoteMessage != null) {
                        // The converted message is checked with ResultSupport.exceptionOrNull; a
                        // non-null throwable is sent as Errors.wrap(error), otherwise the reply is
                        // a one-element list holding the message.
                        PushMessage converted = PushApiImpl.fromRemoteMessage(remoteMessage);
                        Throwable error = ResultSupport.exceptionOrNull(converted);
                        if (error != null) {
                            reply.reply(Errors.wrap(error));
                        } else {
                            reply.reply(CollectionsKt.listOf(converted));
                        }
                    } else {
                        PushMessage fromIntent = PushApiImpl.fromIntent(intent);
                        // The stored route is consulted only when the intent yields no message and
                        // an id was found; loadRoute receives the host's context.
                        if (fromIntent == null) {
                            if (messageId != null) {
                                pushMessage = PushRouteStore.INSTANCE.loadRoute((Context) impl.context, messageId);
                            }
                        } else {
                            pushMessage = fromIntent;
                        }
                        // When nothing was found, the reply is a one-element list holding null
                        // rather than an error.
                        Throwable error = ResultSupport.exceptionOrNull(pushMessage);
                        if (error != null) {
                            reply.reply(Errors.wrap(error));
                        } else {
                            reply.reply(CollectionsKt.listOf(pushMessage));
                        }
                    }
                    return;
                }
        }
    }
}
