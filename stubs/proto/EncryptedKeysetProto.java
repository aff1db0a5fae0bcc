// This build's name for Tink's EncryptedKeyset proto (encrypted keyset, keyset info), over the real message.
package proto;

import com.google.crypto.tink.proto.EncryptedKeyset;
import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.w_2;
import java.io.IOException;
import java.io.InputStream;

public final class EncryptedKeysetProto extends ProtoMessage {
  EncryptedKeysetProto(EncryptedKeyset message) {
    super(message);
  }

  public static w_2 newBuilder() {
    return new w_2(new EncryptedKeysetProto(EncryptedKeyset.getDefaultInstance()));
  }

  public static EncryptedKeysetProto parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
    return new EncryptedKeysetProto(EncryptedKeyset.parseFrom(input, registry));
  }

  public static void setEncryptedKeyset(EncryptedKeysetProto proto, h_2 value) {
    proto.message = ((EncryptedKeyset) proto.message).toBuilder().setEncryptedKeyset(value.bytes).build();
  }

  public static void setKeysetInfo(EncryptedKeysetProto proto, KeysetInfoProto info) {
    proto.message = ((EncryptedKeyset) proto.message).toBuilder().setKeysetInfo((KeysetInfo) info.message).build();
  }

  public h_2 getEncryptedKeyset() {
    return h_2.of(((EncryptedKeyset) message).getEncryptedKeyset());
  }
}
