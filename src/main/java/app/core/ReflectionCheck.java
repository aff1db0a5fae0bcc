/*
 * Runs a producer's check and returns its Boolean result, logging the message under
 * ReflectionGuard when the result is false. A ClassNotFoundException or NoSuchMethodException also
 * yields false, logged with a ClassNotFound: or NoSuchMethod: prefix on the message.
 */
package app.core;

import android.util.Log;

import app.api.Producer;

public abstract class ReflectionCheck {
    public static final boolean runReflectionCheck(String message, Producer producer) {
        try {
            // invoke() may throw these reflection exceptions without declaring them
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            // A null or non-Boolean result is not caught here; it leaves as NullPointerException
            // or ClassCastException.
            boolean booleanValue = ((Boolean) producer.invoke()).booleanValue();
            if (!booleanValue) {
                Log.e("ReflectionGuard", message);
            }
            return booleanValue;
        } catch (ClassNotFoundException unused) {
            Log.e("ReflectionGuard", "ClassNotFound: ".concat(message));
            return false;
        } catch (NoSuchMethodException unused2) {
            Log.e("ReflectionGuard", "NoSuchMethod: ".concat(message));
            return false;
        }
    }
}
