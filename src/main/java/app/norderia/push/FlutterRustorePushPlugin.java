package app.norderia.push;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import plugin.rustore.RuStorePushApiHost;
import rh.CallHandler;
import ru.rustore.flutter_rustore_push.FlutterRustorePushService;
import plugin.rustore.PushMessage;
import plugin.rustore.RuStorePushApi;
import plugin.rustore.RuStorePushCallbacks;

import java.util.Objects;

/**
 * Entry point of the {@code flutter_rustore_push} plugin.
 */
public final class FlutterRustorePushPlugin implements ci.b_2, di.a_2 {
    final static String TAG = "FlutterRustorePush";
    public static final String CHANNEL_NAME = "app.norderia/push_presentation";

    // State of the activity which we are bound to (this is also used to check if we are bound)
    public di.b_2 activityBinding;

    public RuStorePushApiHost pluginHandler;

    // ------ delivery of messages to Dart ------

    public RuStorePushCallbacks pushClient;

    // ------ method channel ------

    public b7.i_2 methodChannel;

    // ------ activity binding ------

    public final void attachToBinding(di.b_2 binding) {
        // Detaching first removes this plugin from the previous binding, so rebinding never leaves
        // it registered twice.
        detachFromBinding();
        activityBinding = binding;
        wh.b_2 engineBinding = (wh.b_2) binding;
        // With no activity on the binding, a stale resumed activity is cleared too.
        if ((ActivityTracker.bindingActivity = engineBinding.a) == null) {
            ActivityTracker.resumedActivity = null;
        }

        // Paired with the remove in detachFromBinding.
        engineBinding.e.add(this);

        RuStorePushApiHost handler = pluginHandler;
        if (null != handler)
            handler.activity = engineBinding.a;
    }

    public final void detachFromBinding() {
        di.b_2 binding = activityBinding;
        if (null != binding)
            ((wh.b_2) binding).e.remove(this);
        activityBinding = null;

        // Both tracker fields are cleared even when no binding was held, so detach can be called
        // repeatedly.
        ActivityTracker.bindingActivity = null;
        ActivityTracker.resumedActivity = null;

        RuStorePushApiHost handler = pluginHandler;
        if (null != handler)
            handler.activity = null;
    }

    @Override
    public void onAttachedToActivity(di.b_2 binding) {
        assert binding != null;
        attachToBinding(binding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        detachFromBinding();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(di.b_2 binding) {
        assert binding != null;
        attachToBinding(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        detachFromBinding();
    }

    // ------ engine binding ------

    @Override
    public void onAttachedToEngine(ci.a_2 binding) {
        assert binding != null;

        ActivityTracker tracker = ActivityTracker.instance;
        Context context = binding.a;
        // The context must be an Application; anything else throws ClassCastException.
        Application application = (Application) context;
        // The tracker lock guards the static application field, which onDetachedFromEngine also
        // changes.
        synchronized (tracker) {
            Application registered = ActivityTracker.application;
            if (registered != application) {
                // The old application is unregistered before the new one is registered, so
                // lifecycle callbacks never arrive from two applications.
                if (registered != null) {
                    registered.unregisterActivityLifecycleCallbacks(tracker);
                }
                ActivityTracker.application = application;
                application.registerActivityLifecycleCallbacks(tracker);
            }
        }

        b7.i_2 channel = new b7.i_2(binding.c, CHANNEL_NAME);
        channel.L(new CallHandler(3, binding));
        methodChannel = channel;

        pluginHandler = new RuStorePushApiHost(Objects.requireNonNull(binding.a), 28);

        RuStorePushCallbacks callbacks = new RuStorePushCallbacks(Objects.requireNonNull(binding.c));
        // Hand over the token and messages that arrived before the engine was attached
        synchronized (FlutterRustorePushService.routeStore) {
            FlutterRustorePushService.callbacks = callbacks;
            String pendingToken = FlutterRustorePushService.pendingToken;
            if (pendingToken != null) {
                FlutterRustorePushService.pendingToken = null;
                // Posting in order (token, then received, then opened) keeps that order on the
                // main thread.
                FlutterRustorePushService.mainHandler.post(new DeliveryTask(callbacks, pendingToken, 1));
            }
            while (!FlutterRustorePushService.pendingReceived.isEmpty()) {
                PushMessage message = (PushMessage) FlutterRustorePushService.pendingReceived.removeFirst();
                // Mode 1 delivers a received-message event.
                FlutterRustorePushService.mainHandler.post(new EventDeliveryTask(callbacks, message, 1));
            }
            while (!FlutterRustorePushService.pendingOpened.isEmpty()) {
                PushMessage message = (PushMessage) FlutterRustorePushService.pendingOpened.removeFirst();
                // Mode 2 delivers an opened-app event.
                FlutterRustorePushService.mainHandler.post(new EventDeliveryTask(callbacks, message, 2));
            }
        }
        // Kept so onDetachedFromEngine can tell whether the service still points at these
        // callbacks.
        pushClient = callbacks;

        // Registered last, after the handler and callbacks exist; cleared with null on detach.
        RuStorePushApi.setUp(binding.c, pluginHandler);

        Log.d(TAG, "Plugin attached to engine");
    }

    @Override
    public void onDetachedFromEngine(ci.a_2 binding) {
        assert binding != null;

        detachFromBinding();

        b7.i_2 channel = methodChannel;
        if (null != channel)
            channel.L(null);
        methodChannel = null;

        ActivityTracker tracker = ActivityTracker.instance;
        synchronized (tracker) {
            ActivityTracker.engineAttached = false;
            ActivityTracker.bindingActivity = null;
            ActivityTracker.resumedActivity = null;
            Application registered = ActivityTracker.application;
            if (registered != null) {
                registered.unregisterActivityLifecycleCallbacks(tracker);
            }
            ActivityTracker.application = null;
        }

        RuStorePushCallbacks client = pushClient;
        synchronized (FlutterRustorePushService.routeStore) {
            // The service field is cleared only while it still holds this plugin's callbacks, so
            // callbacks set by a newer engine survive.
            if (client == null || FlutterRustorePushService.callbacks == client) {
                FlutterRustorePushService.callbacks = null;
            }
        }
        pushClient = null;
        pluginHandler = null;

        RuStorePushApi.setUp(binding.c, null);

        Log.d(TAG, "Plugin detached from engine");
    }
}
