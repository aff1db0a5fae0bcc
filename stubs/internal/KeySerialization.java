// This build's name for Tink's ProtoKeySerialization: a key as its type URL, proto value, material
// type, output prefix type and id requirement.
package internal;

import com.google.crypto.tink.shaded.protobuf.h_2;
import java.security.GeneralSecurityException;
import proto.DataType;
import proto.PrefixType;

public final class KeySerialization implements Serialization {
  public final String typeUrl;
  public final h_2 value;
  public final DataType keyMaterialType;
  public final PrefixType outputPrefixType;
  public final Integer idRequirement;

  private KeySerialization(String typeUrl, h_2 value, DataType keyMaterialType, PrefixType outputPrefixType, Integer idRequirement) {
    this.typeUrl = typeUrl;
    this.value = value;
    this.keyMaterialType = keyMaterialType;
    this.outputPrefixType = outputPrefixType;
    this.idRequirement = idRequirement;
  }

  /** RAW keys take no id requirement, the other prefix types need one. */
  public static KeySerialization create(String typeUrl, h_2 value, DataType keyMaterialType,
      PrefixType outputPrefixType, Integer idRequirement) throws GeneralSecurityException {
    if (outputPrefixType == PrefixType.RAW && idRequirement != null) {
      throw new GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.");
    }
    if (outputPrefixType != PrefixType.RAW && idRequirement == null) {
      throw new GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.");
    }
    return new KeySerialization(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
  }
}
