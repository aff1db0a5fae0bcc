// Stand-in for a copy of firebase-encoders-proto's Protobuf.IntEncoding that ML Kit ships under this name.
package app.core;

public enum ScopeKind {
    DEFAULT
}
