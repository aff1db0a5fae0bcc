/*
 * Connects the push plugin to a Flutter engine and its host activity. Attaching to an engine
 * registers ActivityTracker on the application, opens the method channel, and builds PushApiImpl
 * and a RuStorePushCallbacks. Then, under FlutterRustorePushService.lock, it publishes the
 * callbacks as flutterApi and posts every queued token and message to the main handler. Activity
 * attach and detach keep ActivityTracker, the handler's activity and the new-intent listener in
 * step. onNewIntent turns a notification tap into an opened-app event, posted at once or queued.
 * Engine detach undoes these steps.
 */
package app.norderia.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import plugin.PushApiImpl;
import rh.CallHandler;
import ru.rustore.flutter_rustore_push.FlutterRustorePushService;
import plugin.rustore.PushMessage;
import plugin.rustore.RuStorePushApi;
import plugin.rustore.RuStorePushCallbacks;

import java.util.Objects;

/**
 * Entry point of the {@code flutter_rustore_push} plugin.
 */
public final class FlutterRustorePushPlugin implements FlutterPlugin, ActivityAware, PluginRegistry.NewIntentListener {
    final static String TAG = "FlutterRustorePush";
    public static final String CHANNEL_NAME = "app.norderia/push_presentation";

    // State of the activity which we are bound to (this is also used to check if we are bound)
    public ActivityPluginBinding activityBinding;

    /**
     * Exists only between engine attach and detach; the binding methods set and clear its
     * activity.
     */
    public PushApiImpl pluginHandler;

    // ------ delivery of messages to Dart ------

    public RuStorePushCallbacks pushClient;

    // ------ method channel ------

    public MethodChannel methodChannel;

    // ------ activity binding ------

    public final void attachToBinding(ActivityPluginBinding binding) {
        // Clearing first removes the listener from any earlier binding, so a rebinding does not
        // leave it registered on the old one.
        detachFromBinding();
        activityBinding = binding;
        ActivityPluginBinding engineBinding = binding;
        // Assigns the bound activity and, when the binding has none, also drops the resumed one.
        if ((ActivityTracker.bindingActivity = engineBinding.getActivity()) == null) {
            ActivityTracker.resumedActivity = null;
        }

        engineBinding.addOnNewIntentListener(this);

        PushApiImpl handler = pluginHandler;
        // pluginHandler is null outside an engine attachment, so the activity is handed over only
        // when a handler exists.
        if (null != handler)
            handler.activity = engineBinding.getActivity();
    }

    public final void detachFromBinding() {
        ActivityPluginBinding binding = activityBinding;
        if (null != binding)
            binding.removeOnNewIntentListener(this);
        activityBinding = null;

        ActivityTracker.bindingActivity = null;
        // After a config-change detach, resumedActivity stays null until the next
        // onActivityResumed.
        ActivityTracker.resumedActivity = null;

        PushApiImpl handler = pluginHandler;
        if (null != handler)
            handler.activity = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        assert binding != null;
        attachToBinding(binding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        detachFromBinding();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        assert binding != null;
        attachToBinding(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        detachFromBinding();
    }

    // ------ opened from a notification while running ------

    @Override
    public boolean onNewIntent(Intent intent) {
        // Returning false for an intent with no message lets Flutter offer it to other listeners.
        PushMessage message = PushApiImpl.fromIntent(intent);
        if (message == null)
            return false;
        // Holding the service lock makes the flutterApi check and the queueing atomic against the
        // drain in onAttachedToEngine, so a message is either posted or left for that drain.
        synchronized (FlutterRustorePushService.lock) {
            RuStorePushCallbacks callbacks = FlutterRustorePushService.flutterApi;
            if (callbacks != null) {
                // Mode 0 delivers an opened-app event.
                FlutterRustorePushService.mainHandler.post(new EventDeliveryTask(callbacks, message, 0));
            } else {
                // Queued at the tail and later drained from the head, so opens keep their arrival
                // order.
                FlutterRustorePushService.pendingOpened.addLast(message);
            }
        }
        return true;
    }

    // ------ engine binding ------

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        assert binding != null;

        ActivityTracker tracker = ActivityTracker.instance;
        Context context = binding.context;
        // Throws ClassCastException if the binding context is not an Application.
        Application application = (Application) context;
        synchronized (tracker) {
            Application registered = ActivityTracker.application;
            // Registers the tracker once per application: the same application again is a no-op,
            // and a different one moves the registration.
            if (registered != application) {
                if (registered != null) {
                    registered.unregisterActivityLifecycleCallbacks(tracker);
                }
                ActivityTracker.application = application;
                application.registerActivityLifecycleCallbacks(tracker);
            }
        }

        MethodChannel channel = new MethodChannel(binding.binaryMessenger, CHANNEL_NAME);
        channel.setMethodCallHandler(new CallHandler(3, binding));
        methodChannel = channel;

        pluginHandler = new PushApiImpl(Objects.requireNonNull(binding.context));

        RuStorePushCallbacks callbacks = new RuStorePushCallbacks(Objects.requireNonNull(binding.binaryMessenger));
        // Hand over the token and messages that arrived before the engine was attached
        synchronized (FlutterRustorePushService.lock) {
            // Published before draining, inside the same lock, so later arrivals are posted
            // directly instead of being queued after the drain.
            FlutterRustorePushService.flutterApi = callbacks;
            String pendingToken = FlutterRustorePushService.pendingToken;
            if (pendingToken != null) {
                FlutterRustorePushService.pendingToken = null;
                FlutterRustorePushService.mainHandler.post(new DeliveryTask(callbacks, pendingToken, 1));
            }
            // The main handler runs posts in order, so Dart sees the token first, then queued
            // received messages, then queued opens, each in arrival order.
            while (!FlutterRustorePushService.pendingMessages.isEmpty()) {
                PushMessage message = (PushMessage) FlutterRustorePushService.pendingMessages.removeFirst();
                FlutterRustorePushService.mainHandler.post(new EventDeliveryTask(callbacks, message, 1));
            }
            while (!FlutterRustorePushService.pendingOpened.isEmpty()) {
                PushMessage message = (PushMessage) FlutterRustorePushService.pendingOpened.removeFirst();
                FlutterRustorePushService.mainHandler.post(new EventDeliveryTask(callbacks, message, 2));
            }
        }
        pushClient = callbacks;

        RuStorePushApi.setUp(binding.binaryMessenger, pluginHandler);

        Log.d(TAG, "Plugin attached to engine");
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        assert binding != null;

        detachFromBinding();

        MethodChannel channel = methodChannel;
        if (null != channel)
            channel.setMethodCallHandler(null);
        methodChannel = null;

        ActivityTracker tracker = ActivityTracker.instance;
        synchronized (tracker) {
            // Reset together with the bound and resumed activities and the registration, all under
            // the tracker lock.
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
        synchronized (FlutterRustorePushService.lock) {
            // Clears the shared callbacks only if they are still this plugin's. For example,
            // engine A attaches, engine B replaces flutterApi, then A detaches, and B's callbacks
            // stay in place.
            if (client == null || FlutterRustorePushService.flutterApi == client) {
                FlutterRustorePushService.flutterApi = null;
            }
        }
        pushClient = null;
        pluginHandler = null;

        // Passes null for the handler, undoing the setUp made on attach.
        RuStorePushApi.setUp(binding.binaryMessenger, null);

        Log.d(TAG, "Plugin detached from engine");
    }
}
