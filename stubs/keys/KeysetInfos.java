// Stand-in for Tink's package-private Util.getKeysetInfo: the public description of a keyset
// (primary key id, and each key's type URL, status, output prefix and id), with no key material.
package keys;

import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.proto.Keyset;
import proto.KeysetInfoProto;
import proto.KeysetProto;

public final class KeysetInfos {
  private KeysetInfos() {}

  public static KeysetInfoProto from(KeysetProto proto) {
    Keyset keyset = (Keyset) proto.message;
    KeysetInfo.Builder info = KeysetInfo.newBuilder().setPrimaryKeyId(keyset.getPrimaryKeyId());
    for (Keyset.Key key : keyset.getKeyList()) {
      info.addKeyInfo(KeysetInfo.KeyInfo.newBuilder()
          .setTypeUrl(key.getKeyData().getTypeUrl())
          .setStatus(key.getStatus())
          .setOutputPrefixType(key.getOutputPrefixType())
          .setKeyId(key.getKeyId())
          .build());
    }
    return new KeysetInfoProto(info.build());
  }
}
