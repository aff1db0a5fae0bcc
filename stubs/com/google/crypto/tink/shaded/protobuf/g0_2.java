// R8's name in this build for the shaded protobuf's InvalidProtocolBufferException.
package com.google.crypto.tink.shaded.protobuf;

public final class g0_2 extends InvalidProtocolBufferException {
  public g0_2(InvalidProtocolBufferException cause) {
    super(cause.getMessage());
    initCause(cause);
  }
}
