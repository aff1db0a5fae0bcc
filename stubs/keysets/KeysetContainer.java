// This build's name for Tink's KeysetHandle, made from and giving back its keyset proto; handle is
// the real one.
package keysets;

import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.proto.Keyset;
import java.security.GeneralSecurityException;
import proto.KeysetProto;

public final class KeysetContainer {
  public final KeysetHandle handle;

  public KeysetContainer(KeysetHandle handle) {
    this.handle = handle;
  }

  public static KeysetContainer fromProto(KeysetProto keyset) throws GeneralSecurityException {
    return new KeysetContainer(CleartextKeysetHandle.fromKeyset((Keyset) keyset.message));
  }

  public KeysetProto getProto() {
    return new KeysetProto(CleartextKeysetHandle.getKeyset(handle));
  }
}
