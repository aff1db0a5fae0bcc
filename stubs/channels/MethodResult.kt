// Flutter's MethodChannel.Result and a plugin's event payload under the build's names.
package channels

typealias MethodResult = io.flutter.plugin.common.MethodChannel.Result

class ChannelEvent(@JvmField val name: String, @JvmField val data: Any?)
