package plugin.rustore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.AtomicFile;
import android.util.Log;

import client.PushClient;
import client.PushClientTask;
import client.TopicTask;

import compat.NotificationManagerHolder;

import completion.TaskCompleter;

import core.PushClientState;

import coroutines.Builders;

import dispatch.Dispatchers;

import internal.AvailabilityListener;
import internal.DeleteTokenListener;
import internal.NotificationRegistry;
import app.norderia.push.PushRouteStore;
import internal.SubscribeListener;
import internal.TokenListener;
import internal.UnsubscribeListener;

import lang.ResultSupport;

import messaging.MessageHandler;

import model.RemoteMessage;

import plugin.PushApiImpl;

import reply.Reply;

import result.ReplyCallback;

import sync.CompleterListener;
import sync.PushState;

import util.Errors;
import util.Lists;
import util.Task;

import java.io.File;
import java.util.AbstractMap;
import java.util.List;

import ru.rustore.flutter_rustore_push.FlutterRustorePushService;

/**
 * Serves one host API channel. operation, fixed at construction, picks the action. The async cases
 * reply from their listeners once the background task finishes.
 */
public final class ApiMessageHandler implements MessageHandler {
    // 0 available, 1 getToken, 2 deleteToken, 3 subscribeToTopic,
    // 4 unsubscribeFromTopic, anything else getInitialMessage.
    public final int operation;

    public final RuStorePushApiHost api;

    public ApiMessageHandler(RuStorePushApiHost api, final int operation) {
        this.operation = operation;
        this.api = api;
    }

    @Override
    public final void onMessage(Object message, Reply reply) {
        PushMessage pushMessage = null;
        switch (operation) {
            case 0:
                {
                    final var callback = new ReplyCallback(reply, 17);
                    Task task = new Task();
                    TaskCompleter completer = new TaskCompleter(task);
                    PushClientState state = PushClient.state;
                    Task clientTask = new Task();
                    TaskCompleter clientCompleter = new TaskCompleter(clientTask);
                    Builders.launch(PushClient.scope, Dispatchers.background, null, new PushClientTask(clientCompleter, null, 0), 2);
                    // The client task is bridged into task, and the availability reply is driven
                    // from task.
                    clientTask.addListener(new CompleterListener(completer), null);
                    clientTask.addListener(null, new CompleterListener(completer));
                    // Each listener is registered in both positions of addListener.
                    task.addListener(new AvailabilityListener(callback), null);
                    task.addListener(null, new AvailabilityListener(callback));
                    return;
                }
            case 1:
                {
                    final var callback = new ReplyCallback(reply, 18);
                    Log.d("FlutterRustorePush", "getToken requested; initialized=" + PushState.initialized);
                    PushClientState state = PushClient.state;
                    Task task = new Task();
                    TaskCompleter completer = new TaskCompleter(task);
                    // Runs the client work with mode 2 on the background dispatcher. The token
                    // reply comes from TokenListener.
                    Builders.launch(PushClient.scope, Dispatchers.background, null, new PushClientTask(completer, null, 2), 2);
                    task.addListener(new TokenListener(callback), null);
                    task.addListener(null, new TokenListener(callback));
                    return;
                }
            case 2:
                {
                    final var callback = new ReplyCallback(reply, 16);
                    PushApiImpl impl = (PushApiImpl) api;
                    NotificationRegistry registry = NotificationRegistry.instance;
                    Context context = (Context) impl.context;
                    // Local notification state, stored routes and cached messages are cleared on
                    // the calling thread before token deletion starts. They stay cleared even if
                    // the deletion fails.
                    synchronized (registry) {
                        // generation is increased on every clear, inside the registry lock.
                        NotificationRegistry.generation += 1L;
                        NotificationRegistry.entries.clear();
                        AbstractMap activeMap = NotificationRegistry.activeMap;
                        // activeMap has its own lock, always taken inside the registry lock. Keep
                        // this order wherever both are held.
                        synchronized (activeMap) {
                            activeMap.clear();
                        }
                        new NotificationManagerHolder(context).manager.cancelAll();
                    }
                    PushRouteStore routeStore = PushRouteStore.instance;
                    Context routeContext = (Context) impl.context;
                    synchronized (routeStore) {
                        // The route file lives in the no-backup directory. It is deleted while
                        // holding the store's lock.
                        new AtomicFile(new File(routeContext.getNoBackupFilesDir(), "push-routes.json")).delete();
                    }
                    // m, n and o are cleared together while holding k's monitor.
                    synchronized (FlutterRustorePushService.k) {
                        FlutterRustorePushService.m.clear();
                        FlutterRustorePushService.n.clear();
                        FlutterRustorePushService.o.clear();
                    }
                    PushClientState state = PushClient.state;
                    Task task = new Task();
                    TaskCompleter completer = new TaskCompleter(task);
                    Builders.launch(PushClient.scope, Dispatchers.background, null, new PushClientTask(completer, null, 1), 2);
                    task.addListener(new DeleteTokenListener(callback), null);
                    task.addListener(null, new DeleteTokenListener(callback));
                    return;
                }
            case 3:
                {
                    // The message must be a list whose first element is the topic string. Any
                    // other shape throws here.
                    @SuppressWarnings("unchecked") final var args2 = (List<Object>) message;
                    String topic = (String) args2.get(0);
                    final var callback = new ReplyCallback(reply, 19);
                    PushClientState state = PushClient.state;
                    Task task = new Task();
                    TaskCompleter completer = new TaskCompleter(task);
                    // Mode 0 of TopicTask subscribes. The unsubscribe case uses mode 1.
                    Builders.launch(PushClient.scope, Dispatchers.background, null, new TopicTask(topic, completer, null, 0), 2);
                    task.addListener(new SubscribeListener(callback), null);
                    task.addListener(null, new SubscribeListener(callback));
                    return;
                }
            case 4:
                {
                    @SuppressWarnings("unchecked") final var args3 = (List<Object>) message;
                    String topic = (String) args3.get(0);
                    final var callback = new ReplyCallback(reply, 20);
                    PushClientState state = PushClient.state;
                    Task task = new Task();
                    TaskCompleter completer = new TaskCompleter(task);
                    Builders.launch(PushClient.scope, Dispatchers.background, null, new TopicTask(topic, completer, null, 1), 2);
                    task.addListener(new UnsubscribeListener(callback), null);
                    task.addListener(null, new UnsubscribeListener(callback));
                    return;
                }
            default:
                {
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
                    // Falls back when there is no intent, no extras, or no payload id.
                    if (intent == null || (extras = intent.getExtras()) == null
                            || (messageId = extras.getString("vkpns.analytics_payload.message_id")) == null) {
                        if (intent != null) {
                            messageId = intent.getStringExtra("ru.norderia.push.MESSAGE_ID");
                        } else {
                            messageId = null;
                        }
                    }
                    // A message cached in m wins over the intent and the stored route.
                    RemoteMessage remoteMessage = (RemoteMessage) FlutterRustorePushService.m.get(messageId);
                    if (remoteMessage != null) {
                        PushMessage converted = PushApiImpl.fromRemoteMessage(remoteMessage);
                        // A failed conversion is sent back as a wrapped error, not as a message.
                        Throwable error = ResultSupport.exceptionOrNull(converted);
                        if (error != null) {
                            reply.reply(Errors.wrap(error));
                        } else {
                            reply.reply(Lists.of(converted));
                        }
                    } else {
                        // The intent is tried first. Only if it yields nothing and an id is known
                        // is the stored route loaded.
                        PushMessage fromIntent = PushApiImpl.fromIntent(intent);
                        if (fromIntent == null) {
                            if (messageId != null) {
                                pushMessage = PushRouteStore.instance.load((Context) impl.context, messageId);
                            }
                        } else {
                            pushMessage = fromIntent;
                        }
                        Throwable error = ResultSupport.exceptionOrNull(pushMessage);
                        if (error != null) {
                            reply.reply(Errors.wrap(error));
                        } else {
                            // pushMessage may still be null. The reply is then a one-element list
                            // holding null.
                            reply.reply(Lists.of(pushMessage));
                        }
                    }
                    return;
                }
        }
    }
}
