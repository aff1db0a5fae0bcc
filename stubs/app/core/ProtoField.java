// Stand-in for a copy of firebase-encoders-proto's @Protobuf annotation that ML Kit ships under this name.
package app.core;

public @interface ProtoField {
    int tag();

    NumberEncoding encoding() default NumberEncoding.DEFAULT;
}
