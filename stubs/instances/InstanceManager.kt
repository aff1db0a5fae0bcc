// The name dispatch.ConfigModule gives webview_flutter_android's instance manager.
package instances

typealias InstanceManager = plugin.camera.InstanceManager
