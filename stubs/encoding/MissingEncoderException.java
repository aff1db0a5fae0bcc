// Stand-in for ML Kit's copy of firebase-encoders' EncodingException (unchecked).
package encoding;

public final class MissingEncoderException extends RuntimeException {
    public MissingEncoderException(String message) {
        super(message);
    }
}
