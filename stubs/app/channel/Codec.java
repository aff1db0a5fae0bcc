// The Flutter embedding's io.flutter.plugin.common.MessageCodec under the name that
// SslDNameChannelSetup gives it.
package app.channel;

public interface Codec extends io.flutter.plugin.common.MessageCodec<Object> {}
