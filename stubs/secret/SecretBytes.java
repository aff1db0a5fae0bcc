// This build's name for Tink's SecretBytes: key material, copied in and out.
package secret;

public final class SecretBytes {
  private final byte[] bytes;

  private SecretBytes(byte[] bytes) {
    this.bytes = bytes;
  }

  public static SecretBytes copyFrom(byte[] bytes) {
    return new SecretBytes(bytes.clone());
  }

  public byte[] toByteArray() {
    return bytes.clone();
  }

  public boolean equalsSecretBytes(SecretBytes other) {
    return java.security.MessageDigest.isEqual(bytes, other.bytes);
  }
}
