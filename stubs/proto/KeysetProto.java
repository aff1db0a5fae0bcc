// This build's name for Tink's Keyset proto, over the real message.
package proto;

import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.g0_2;

public final class KeysetProto extends ProtoMessage {
  public KeysetProto(Keyset message) {
    super(message);
  }

  public static KeysetProto parseFrom(byte[] bytes, ExtensionRegistryLite registry) throws g0_2 {
    try {
      return new KeysetProto(Keyset.parseFrom(bytes, registry));
    } catch (InvalidProtocolBufferException e) {
      throw new g0_2(e);
    }
  }

  public int getKeyCount() {
    return ((Keyset) message).getKeyCount();
  }
}
