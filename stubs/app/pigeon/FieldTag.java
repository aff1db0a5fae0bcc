// Stand-in for a copy of firebase-encoders-proto's @Protobuf annotation that ML Kit ships under this name.
package app.pigeon;

public @interface FieldTag {
    int tag();

    TagEncoding encoding() default TagEncoding.DEFAULT;
}
