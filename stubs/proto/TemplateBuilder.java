// This build's name for Tink's KeyTemplate proto builder; b() builds.
package proto;

import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.h_2;

public final class TemplateBuilder {
  private final KeyTemplate.Builder builder = KeyTemplate.newBuilder();

  /**
   * Setters here return nothing, while KeyTemplate.Builder's setters return the builder.
   */
  public void setTypeUrl(String typeUrl) {
    builder.setTypeUrl(typeUrl);
  }

  public void setValue(h_2 value) {
    builder.setValue(value.bytes);
  }

  public void setOutputPrefixType(PrefixType type) {
    builder.setOutputPrefixType(type.toProto());
  }

  public Object b() {
    return new KeyTemplateProto(builder.build());
  }
}
