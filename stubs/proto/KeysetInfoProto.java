// This build's name for Tink's KeysetInfo proto, over the real message.
package proto;

import com.google.crypto.tink.proto.KeysetInfo;

public final class KeysetInfoProto extends ProtoMessage {
  public KeysetInfoProto(KeysetInfo message) {
    super(message);
  }
}
