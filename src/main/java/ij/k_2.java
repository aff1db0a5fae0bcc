package ij;

import java.io.File;

/** Kotlin's FilesKt under the shrunk build's name: e is writeText in UTF-8. */
public final class k_2 {
    private k_2() {}

    public static void e(File file, String text) {
        kotlin.io.FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
    }
}
