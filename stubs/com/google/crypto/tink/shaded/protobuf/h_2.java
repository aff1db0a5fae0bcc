// R8's name in this build for the shaded protobuf's ByteString (LiteralByteString): the bytes of a
// proto field or message; j() is toByteArray.
package com.google.crypto.tink.shaded.protobuf;

public final class h_2 {
  public final ByteString bytes;

  private h_2(ByteString bytes) {
    this.bytes = bytes;
  }

  public static h_2 of(ByteString bytes) {
    return new h_2(bytes);
  }

  public int size() {
    return bytes.size();
  }

  public byte[] j() {
    return bytes.toByteArray();
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof h_2 && ((h_2) other).bytes.equals(bytes);
  }

  @Override
  public int hashCode() {
    return bytes.hashCode();
  }
}
