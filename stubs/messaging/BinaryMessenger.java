// The Flutter embedding's io.flutter.plugin.common.BinaryMessenger under the name that the build's
// pigeon setUp classes give it.
package messaging;

public interface BinaryMessenger extends io.flutter.plugin.common.BinaryMessenger {}
