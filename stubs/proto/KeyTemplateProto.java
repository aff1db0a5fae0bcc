// This build's name for Tink's KeyTemplate proto (type URL, value, output prefix), over the real message.
package proto;

import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.h_2;

public final class KeyTemplateProto extends ProtoMessage {
  public KeyTemplateProto(KeyTemplate message) {
    super(message);
  }

  public static TemplateBuilder newBuilder() {
    return new TemplateBuilder();
  }

  public String getTypeUrl() {
    return ((KeyTemplate) message).getTypeUrl();
  }

  public h_2 getValue() {
    return h_2.of(((KeyTemplate) message).getValue());
  }

  public PrefixType getOutputPrefixType() {
    return PrefixType.fromProto(((KeyTemplate) message).getOutputPrefixType());
  }
}
