// The Flutter embedding's io.flutter.plugin.common.MessageCodec under the obfuscated name that the
// build's pigeon setUp classes give it.
package gi;

public interface m_2 extends io.flutter.plugin.common.MessageCodec<Object> {}
