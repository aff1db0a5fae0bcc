package app.flutter.plugin;

/**
 * Both callbacks take a PluginBinding carrying the engine, context and registries.
 */
public interface PluginLifecycleListener {

    void onAttachedToEngine(PluginBinding binding);

    void onDetachedFromEngine(PluginBinding binding);
}
