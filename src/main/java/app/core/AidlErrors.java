/*
 * Turns an exception into an AidlResult that carries a numeric error code and the exception's
 * message, so a failure can be handed back across an AIDL call.
 */
package app.core;

import app.errors.AlreadyInitializedException;
import app.errors.NotInitializedException;
import com.vk.push.core.base.AidlException;
import com.vk.push.core.base.AidlResult;
import failures.RejectedError;

public abstract class AidlErrors {
    public static AidlResult toAidlResult(final Exception ex) {
        // String.valueOf turns a null message into the text "null".
        final String value = String.valueOf(ex.getMessage());
        // The most specific types are checked first, because IllegalStateException and
        // IllegalArgumentException extend RuntimeException. For example, an
        // IllegalArgumentException maps to 101, any other RuntimeException to 100, and a checked
        // exception to 0.
        final AidlException aidlException = (ex instanceof AlreadyInitializedException) ? new AidlException(103, value) : (ex instanceof RejectedError) ? new AidlException(104, value) : (ex instanceof NotInitializedException) ? new AidlException(105, value) : (ex instanceof IllegalStateException) ? new AidlException(102, value) : (ex instanceof IllegalArgumentException) ? new AidlException(101, value) : (ex instanceof RuntimeException) ? new AidlException(100, value) : new AidlException(0, value);
        return new AidlResult(aidlException);
    }
}
