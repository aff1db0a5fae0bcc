// The Flutter embedding's io.flutter.plugin.common.BinaryMessenger under the name that
// SslDNameChannelSetup gives it.
package app.channel;

public interface BinaryMessenger extends io.flutter.plugin.common.BinaryMessenger {}
