package text.numeric;

import kotlin.text.StringsKt;

/** Kotlin's String.drop under the name that the shrunk build gave it. */
public final class TextSlices {
    private TextSlices() {
    }

    public static String tailFrom(int count, String text) {
        return StringsKt.drop(text, count);
    }
}
