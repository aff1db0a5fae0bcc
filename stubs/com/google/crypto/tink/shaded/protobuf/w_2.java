// R8's name in this build for the shaded protobuf's message builder (GeneratedMessageLite.Builder):
// b is the message being built, e() readies it for a write (copy on write; a builder here serves
// one build), b() builds.
package com.google.crypto.tink.shaded.protobuf;

public final class w_2 {
  public Object b;

  public w_2(Object instance) {
    this.b = instance;
  }

  public void e() {}

  public Object b() {
    return b;
  }
}
