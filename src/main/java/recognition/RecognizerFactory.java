package recognition;

import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import kotlin.jvm.functions.Function0;

/**
 * Creates one of several lazily built values, chosen by kind. Only kind 7, the Latin-script text
 * recognizer behind MainActivity.recognizerLazy, is part of this build.
 */
public final class RecognizerFactory implements Function0<Object> {

    public final int kind;

    public RecognizerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 7:
                return TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
