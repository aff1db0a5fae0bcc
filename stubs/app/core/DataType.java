// Stand-in for a copy of firebase-encoders-proto's @Protobuf annotation that ML Kit ships under this name.
package app.core;

public @interface DataType {
    int tag();

    ScopeKind encoding() default ScopeKind.DEFAULT;
}
