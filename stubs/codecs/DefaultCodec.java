// Stand-in for the pigeon codecs of camera_android_camerax (kind 1) and webview_flutter_android
// (kind 8), merged into one class in the build. The plugins' enums travel as their int values, and
// Dart's ints are read as Long, as the plugins' handlers take them. It is the MessageCodec that the
// setUp classes use.
package codecs;

import io.flutter.plugin.common.StandardMessageCodec;
import java.nio.ByteBuffer;

public class DefaultCodec extends StandardMessageCodec {
  public final int kind;

  public DefaultCodec(int kind) {
    this.kind = kind;
  }

  @Override
  protected Object readValueOfType(byte type, ByteBuffer buffer) {
    Object value = super.readValueOfType(type, buffer);
    return value instanceof Integer ? Long.valueOf((Integer) value) : value;
  }
}
