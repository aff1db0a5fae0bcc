package plugin.camera

/** Stand-in for webview_flutter_android's pigeon instance manager: whether a native object is known to Dart. */
interface InstanceManager {
    fun containsInstance(instance: Any?): Boolean
}
