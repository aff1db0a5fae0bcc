// This build's name for Tink's OutputPrefixType proto enum.
package proto;

/**
 * Unlike Tink's OutputPrefixType, this stub has no UNRECOGNIZED value.
 */
public enum PrefixType {
  UNKNOWN_PREFIX(0), TINK(1), LEGACY(2), RAW(3), CRUNCHY(4);

  private final int number;

  PrefixType(int number) {
    this.number = number;
  }

  public int getNumber() {
    return number;
  }

  public com.google.crypto.tink.proto.OutputPrefixType toProto() {
    return com.google.crypto.tink.proto.OutputPrefixType.forNumber(number);
  }

  public static PrefixType fromProto(com.google.crypto.tink.proto.OutputPrefixType type) {
    for (PrefixType prefix : values()) {
      if (prefix.number == type.getNumber()) {
        return prefix;
      }
    }
    return UNKNOWN_PREFIX;
  }
}
