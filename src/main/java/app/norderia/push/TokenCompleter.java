package app.norderia.push;

import android.util.Log;

import app.core.lh_2;
import app.core.wd_2;
import gh.PendingReply;
import xi.g_2;
import xi.h_2;

/**
 * Replies to Flutter with the push token when the task succeeds, or with the wrapped error when it fails.
 */
public final class TokenCompleter implements xl.d_2, xl.c_2 {
    public final PendingReply completer;

    public TokenCompleter(PendingReply c) {
        completer = c;
    }

    @Override
    public void onFailure(Throwable error) {
        // Only the event is logged, not the error; the error itself is passed on to Flutter below.
        Log.d(FlutterRustorePushPlugin.TAG, "getToken failed");
        Object result = new g_2(error);
        gi.c_2 sink = completer.reply;
        Throwable ex = h_2.a(result);
        if (ex != null) {
            result = wd_2.b(ex);
        } else {
            result = lh_2.c(null);
        }
        sink.l(result);
    }

    @Override
    public void onSuccess(Object value) {
        // A value that is not a String throws ClassCastException here, before any reply is sent.
        String token = (String) value;
        Log.d(FlutterRustorePushPlugin.TAG, "getToken completed");
        gi.c_2 sink = completer.reply;
        Throwable ex = h_2.a(token);
        Object result;
        if (ex != null) {
            result = wd_2.b(ex);
        } else {
            // Unlike the other completers, the success reply carries the value itself, here the
            // token.
            result = lh_2.c(token);
        }
        sink.l(result);
    }
}
