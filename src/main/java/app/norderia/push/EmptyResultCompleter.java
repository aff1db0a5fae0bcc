package app.norderia.push;

import kotlin.collections.CollectionsKt;
import util.Errors;
import gh.PendingReply;
import kotlin.Result;
import lang.ResultSupport;
import kotlin.Unit;

/**
 * Replies to Flutter with {@code null} when the task succeeds, or with the wrapped error when it fails.
 */
public final class EmptyResultCompleter implements ru.rustore.sdk.core.tasks.OnSuccessListener<Object>, ru.rustore.sdk.core.tasks.OnFailureListener {
    public final PendingReply completer;

    public EmptyResultCompleter(PendingReply c) {
        completer = c;
    }

    @Override
    public void onFailure(Throwable error) {
        // The failure goes through the same check a success value would; either branch ends in one
        // sink.l call, so the pending Flutter reply is answered exactly once.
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
        Object result;
        // A value that is not a Unit throws ClassCastException here, before any reply is sent.
        Unit unit = (Unit) value;
        io.flutter.plugin.common.BasicMessageChannel.Reply sink = completer.reply;
        Throwable ex = ResultSupport.exceptionOrNull(unit);
        if (ex != null) {
            result = Errors.wrap(ex);
        } else {
            result = CollectionsKt.listOf((Object) null);
        }
        sink.reply(result);
    }
}
