/*
 * Reads the result of a Future that should already be complete, and never waits on one that is
 * not: in that case it logs a warning and returns null.
 */
package app.pigeon;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import text.MessageFormatter;
import ui.Logger;

public abstract class FutureResults {
    public static Object getDoneResult(Future f) throws ExecutionException {
        if (!f.isDone()) {
            Logger.warn(MessageFormatter.format("Future was expected to be done: %s", f));
            return null;
        }

        boolean interrupted = false;
        try {
            // Since the future is done, get returns at once. An InterruptedException is swallowed
            // and the read retried, and finally restores the flag so callers still see the
            // interrupt. ExecutionException passes through.
            while (true) {
                try {
                    return f.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
