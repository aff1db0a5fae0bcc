// Stand-in for a copy of firebase-encoders-proto's AtProtobuf.ProtobufImpl under this name: a field's tag and
// integer encoding, as the descriptor's property.
package app.pigeon;

public final class s_2 {
    public final int tag;
    public final v_2 encoding;

    public s_2(int tag, v_2 encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
