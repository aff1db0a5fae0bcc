// Flutter's EventChannel.EventSink under the build's name.
package events

typealias EventSink = io.flutter.plugin.common.EventChannel.EventSink
