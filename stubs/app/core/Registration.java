// Stand-in for a copy of firebase-encoders-proto's AtProtobuf.ProtobufImpl under this name: a field's tag and
// integer encoding, as the descriptor's property.
package app.core;

public final class Registration {
    public final int tag;
    public final ScopeKind encoding;

    public Registration(int tag, ScopeKind encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
