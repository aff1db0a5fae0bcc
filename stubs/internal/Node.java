// This build's name for Tink's ProtoParametersSerialization: parameters as a key template proto.
package internal;

import proto.KeyTemplateProto;

public final class Node implements Serialization {
  public final KeyTemplateProto proto;

  private Node(KeyTemplateProto proto) {
    this.proto = proto;
  }

  public static Node create(KeyTemplateProto proto) {
    return new Node(proto);
  }
}
