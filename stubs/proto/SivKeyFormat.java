// This build's name for Tink's AesSivKeyFormat proto (key size, version), over the real message.
package proto;

import com.google.crypto.tink.proto.AesSivKeyFormat;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.w_2;

public final class SivKeyFormat extends ProtoMessage {
  SivKeyFormat(AesSivKeyFormat message) {
    super(message);
  }

  public static w_2 newBuilder() {
    return new w_2(new SivKeyFormat(AesSivKeyFormat.getDefaultInstance()));
  }

  public static void setKeySize(SivKeyFormat format, int keySize) {
    format.message = ((AesSivKeyFormat) format.message).toBuilder().setKeySize(keySize).build();
  }

  public static SivKeyFormat parseFrom(h_2 bytes, ExtensionRegistryLite registry) throws g0_2 {
    try {
      return new SivKeyFormat(AesSivKeyFormat.parseFrom(bytes.bytes, registry));
    } catch (InvalidProtocolBufferException e) {
      throw new g0_2(e);
    }
  }

  public int getKeySize() {
    return ((AesSivKeyFormat) message).getKeySize();
  }

  public int getVersion() {
    return ((AesSivKeyFormat) message).getVersion();
  }
}
