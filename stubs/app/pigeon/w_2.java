// Stand-in for a copy of firebase-encoders-proto's @Protobuf annotation that ML Kit ships under this name.
package app.pigeon;

public @interface w_2 {
    int tag();

    v_2 encoding() default v_2.DEFAULT;
}
