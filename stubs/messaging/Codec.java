// The Flutter embedding's io.flutter.plugin.common.MessageCodec under the name that the build's
// pigeon setUp classes give it.
package messaging;

public interface Codec extends io.flutter.plugin.common.MessageCodec<Object> {}
