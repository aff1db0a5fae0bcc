// Stand-in for a copy of firebase-encoders-proto's @Protobuf annotation that ML Kit ships under this name.
package app.pigeon;

public @interface Tagged {
    int tag();

    EncoderStrategy encoding() default EncoderStrategy.DEFAULT;
}
