// The Flutter embedding's io.flutter.plugin.common.BinaryMessenger under the obfuscated name that
// the build's pigeon setUp classes give it.
package gi;

public interface f_2 extends io.flutter.plugin.common.BinaryMessenger {}
