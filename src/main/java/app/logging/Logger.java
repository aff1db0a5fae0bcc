package app.logging;

import java.io.IOException;

/** Outlined throws. */
public final class Logger {
    private Logger() {
    }

    public static void failIo(String message) throws IOException {
        throw new IOException(message);
    }
}
