// This build's name for Tink's AesSivKey proto (version, key value), over the real message.
package proto;

import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.w_2;

public final class SivKeyProto extends ProtoMessage {
  SivKeyProto(AesSivKey message) {
    super(message);
  }

  public static w_2 newBuilder() {
    return new w_2(new SivKeyProto(AesSivKey.getDefaultInstance()));
  }

  public static void setKeyValue(SivKeyProto proto, h_2 value) {
    proto.message = ((AesSivKey) proto.message).toBuilder().setKeyValue(value.bytes).build();
  }

  public static SivKeyProto parseFrom(h_2 bytes, ExtensionRegistryLite registry) throws g0_2 {
    try {
      return new SivKeyProto(AesSivKey.parseFrom(bytes.bytes, registry));
    } catch (InvalidProtocolBufferException e) {
      throw new g0_2(e);
    }
  }

  public int getVersion() {
    return ((AesSivKey) message).getVersion();
  }

  public h_2 getKeyValue() {
    return h_2.of(((AesSivKey) message).getKeyValue());
  }
}
