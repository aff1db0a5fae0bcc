// R8's name in this build for the shaded protobuf's ExtensionRegistryLite: a() is getEmptyRegistry.
package com.google.crypto.tink.shaded.protobuf;

public final class o_2 {
  private o_2() {}

  public static ExtensionRegistryLite a() {
    return ExtensionRegistryLite.getEmptyRegistry();
  }
}
