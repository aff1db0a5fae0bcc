/*
 * Completes a pending Flutter reply from a token task, logging each outcome under the plugin tag
 * without the token itself.
 */
package app.norderia.push;

import android.util.Log;

import kotlin.collections.CollectionsKt;
import util.Errors;
import gh.PendingReply;
import kotlin.Result;
import lang.ResultSupport;

/**
 * Replies to Flutter with the push token when the task succeeds, or with the wrapped error when it fails.
 */
public final class TokenCompleter implements ru.rustore.sdk.core.tasks.OnSuccessListener<Object>, ru.rustore.sdk.core.tasks.OnFailureListener {
    /**
     * Channel reply; each callback call sends at most one reply through it.
     */
    public final PendingReply completer;

    public TokenCompleter(PendingReply c) {
        completer = c;
    }

    @Override
    public void onFailure(Throwable error) {
        Log.d(FlutterRustorePushPlugin.TAG, "getToken failed");
        // Wrapped in Result.Failure so the exceptionOrNull check below selects the Errors.wrap
        // reply.
        Object result = new Result.Failure(error);
        io.flutter.plugin.common.BasicMessageChannel.Reply sink = completer.reply;
        Throwable ex = ResultSupport.exceptionOrNull(result);
        if (ex != null) {
            result = Errors.wrap(ex);
        } else {
            result = CollectionsKt.listOf((Object) null);
        }
        sink.reply(result);
    }

    @Override
    public void onSuccess(Object value) {
        // A non-String value throws ClassCastException here, before the log line and any reply.
        String token = (String) value;
        Log.d(FlutterRustorePushPlugin.TAG, "getToken completed");
        io.flutter.plugin.common.BasicMessageChannel.Reply sink = completer.reply;
        Throwable ex = ResultSupport.exceptionOrNull(token);
        Object result;
        if (ex != null) {
            result = Errors.wrap(ex);
        } else {
            // Sent as a one-element list; for example, token abc goes out as [abc].
            result = CollectionsKt.listOf(token);
        }
        sink.reply(result);
    }
}
