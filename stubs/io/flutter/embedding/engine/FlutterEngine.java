// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngine: no renderer and
// no Dart VM; it holds the messenger, the plugin registry and the engine lifecycle listeners, and
// attaches the registered plugins to an activity. A hot restart reaches its own lifecycle listener
// (the repo's PluginDisposer, into which the shrunk build merged it), which tells the others. It
// starts the Flutter loader and asks for a vsync on the main thread, as its VsyncWaiter does (the
// build's merged DeferredTask, kind 21, posts the callback to the Choreographer).
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import app.player.PluginDisposer;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.systemchannels.RestorationChannel;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugin.platform.PlatformViewsController2;
import io.flutter.plugin.common.PluginRegistry.NewIntentListener;
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class FlutterEngine {
  public interface EngineLifecycleListener {
    void onPreEngineRestart();

    void onEngineWillDestroy();
  }

  private final DartExecutor dartExecutor = new DartExecutor();
  public final Set<EngineLifecycleListener> engineLifecycleListeners = new HashSet<>();
  public final PlatformViewsController platformViewsController = new PlatformViewsController();
  public final PlatformViewsController2 platformViewsController2 = new PlatformViewsController2();
  public final RestorationChannel restorationChannel = new RestorationChannel();
  private final EngineLifecycleListener engineLifecycleListener = new PluginDisposer(1, this);
  private final Registry plugins;

  /** The vsync waiter's Choreographer callback; it counts the frames it is called for. */
  public final app.tasks.VsyncWaiterCallback vsyncCallback;

  public FlutterEngine(Context context) {
    io.flutter.FlutterInjector.instance().flutterLoader().startInitialization(context.getApplicationContext());
    vsyncCallback = new app.tasks.VsyncWaiterCallback(android.view.Choreographer.getInstance());
    new android.os.Handler(android.os.Looper.getMainLooper()).post(new tasks.DeferredTask(21, vsyncCallback));
    // Plugins come only from add() here, whereas Flutter's engine by default also registers the
    // app's generated plugin list through GeneratedPluginRegister when it is built.
    plugins = new Registry(new FlutterPlugin.FlutterPluginBinding(
        context.getApplicationContext(), this, dartExecutor));
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public PluginRegistry getPlugins() {
    return plugins;
  }

  public ActivityControlSurface getActivityControlSurface() {
    return plugins;
  }

  public void addEngineLifecycleListener(EngineLifecycleListener listener) {
    engineLifecycleListeners.add(listener);
  }

  public void removeEngineLifecycleListener(EngineLifecycleListener listener) {
    engineLifecycleListeners.remove(listener);
  }

  /** A hot restart of the Dart isolate: the engine tells its lifecycle listener first. */
  public void restart() {
    engineLifecycleListener.onPreEngineRestart();
  }

  /** Attaches every ActivityAware plugin, and those added later, to the activity. */
  public void attachToActivity(Activity activity) {
    plugins.attachToActivity(activity);
  }

  public void detachFromActivity() {
    plugins.detachFromActivity();
  }

  public void destroy() {
    for (EngineLifecycleListener listener : new ArrayList<>(engineLifecycleListeners)) {
      listener.onEngineWillDestroy();
    }
    plugins.detachFromActivity();
    // Nothing native is released here, whereas Flutter also detaches its JNI and frees the native
    // engine.
    plugins.removeAll();
  }

  private static final class Registry implements PluginRegistry, ActivityControlSurface {
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding binding;
    private ActivityBinding activityBinding;

    Registry(FlutterPlugin.FlutterPluginBinding binding) {
      this.binding = binding;
    }

    @Override
    public void add(FlutterPlugin plugin) {
      // A second plugin of an already registered class is dropped silently here, whereas Flutter
      // logs a warning before ignoring it.
      if (has(plugin.getClass())) {
        return;
      }
      plugins.put(plugin.getClass(), plugin);
      plugin.onAttachedToEngine(binding);
      // Only ActivityAware plugins get a binding here, whereas Flutter also binds ServiceAware,
      // BroadcastReceiverAware and ContentProviderAware plugins.
      if (plugin instanceof ActivityAware && activityBinding != null) {
        ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
      }
    }

    @Override
    public boolean has(Class<? extends FlutterPlugin> pluginClass) {
      return plugins.containsKey(pluginClass);
    }

    @Override
    public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
      return plugins.get(pluginClass);
    }

    @Override
    public void remove(Class<? extends FlutterPlugin> pluginClass) {
      FlutterPlugin plugin = plugins.remove(pluginClass);
      if (plugin == null) {
        return;
      }
      if (plugin instanceof ActivityAware && activityBinding != null) {
        ((ActivityAware) plugin).onDetachedFromActivity();
      }
      plugin.onDetachedFromEngine(binding);
    }

    @Override
    public void removeAll() {
      for (Class<? extends FlutterPlugin> pluginClass : new ArrayList<>(plugins.keySet())) {
        remove(pluginClass);
      }
    }

    void attachToActivity(Activity activity) {
      detachFromActivity();
      activityBinding = new ActivityBinding(activity);
      for (FlutterPlugin plugin : plugins.values()) {
        if (plugin instanceof ActivityAware) {
          ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
      }
    }

    @Override
    public void onNewIntent(Intent intent) {
      if (activityBinding == null) {
        return;
      }
      for (NewIntentListener listener : new ArrayList<>(activityBinding.onNewIntentListeners)) {
        listener.onNewIntent(intent);
      }
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // With no activity attached, this answers false silently, whereas Flutter's registry logs an
      // error first.
      boolean handled = false;
      for (RequestPermissionsResultListener listener
          : activityBinding == null ? new ArrayList<RequestPermissionsResultListener>() : new ArrayList<>(activityBinding.permissionsResultListeners)) {
        handled = listener.onRequestPermissionsResult(requestCode, permissions, grantResults) || handled;
      }
      return handled;
    }

    void detachFromActivity() {
      if (activityBinding == null) {
        return;
      }
      for (FlutterPlugin plugin : plugins.values()) {
        if (plugin instanceof ActivityAware) {
          ((ActivityAware) plugin).onDetachedFromActivity();
        }
      }
      activityBinding = null;
    }
  }

  /**
   * Only new-intent and permission-result listeners are kept here, whereas Flutter's binding also
   * carries activity results, user-leave hints, saved state and the lifecycle.
   */
  private static final class ActivityBinding implements ActivityPluginBinding {
    private final Activity activity;
    private final Set<NewIntentListener> onNewIntentListeners = new HashSet<>();
    private final Set<RequestPermissionsResultListener> permissionsResultListeners = new HashSet<>();

    ActivityBinding(Activity activity) {
      this.activity = activity;
    }

    @Override
    public Activity getActivity() {
      return activity;
    }

    @Override
    public void addOnNewIntentListener(NewIntentListener listener) {
      onNewIntentListeners.add(listener);
    }

    @Override
    public void removeOnNewIntentListener(NewIntentListener listener) {
      onNewIntentListeners.remove(listener);
    }

    @Override
    public void addRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
      permissionsResultListeners.add(listener);
    }

    @Override
    public void removeRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
      permissionsResultListeners.remove(listener);
    }
  }
}
