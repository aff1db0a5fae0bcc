// Base of this build's names for Tink's proto messages: the real message it holds; e() is
// toByteArray and f() toByteString.
package proto;

import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.h_2;

public abstract class ProtoMessage {
  public MessageLite message;

  ProtoMessage(MessageLite message) {
    this.message = message;
  }

  public byte[] e() {
    return message.toByteArray();
  }

  public h_2 f() {
    return h_2.of(message.toByteString());
  }
}
