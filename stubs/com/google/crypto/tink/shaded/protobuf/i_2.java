// R8's name in this build for the shaded protobuf's ByteString factory: h is copyFrom(bytes, offset, length).
package com.google.crypto.tink.shaded.protobuf;


public final class i_2 {
  private i_2() {}

  public static h_2 h(byte[] bytes, int offset, int length) {
    return h_2.of(ByteString.copyFrom(bytes, offset, length));
  }
}
