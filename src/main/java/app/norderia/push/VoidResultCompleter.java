/*
 * Turns a Unit-completing task into a Flutter reply: [null] on success, and Errors.wrap of the
 * error on failure.
 */
package app.norderia.push;

import kotlin.collections.CollectionsKt;
import util.Errors;
import gh.PendingReply;
import kotlin.Result;
import lang.ResultSupport;
import kotlin.Unit;

public final class VoidResultCompleter implements ru.rustore.sdk.core.tasks.OnSuccessListener<Object>, ru.rustore.sdk.core.tasks.OnFailureListener {
    /**
     * Channel reply, used at most once per callback call.
     */
    public final PendingReply completer;

    public VoidResultCompleter(PendingReply c) {
        completer = c;
    }

    @Override
    public void onFailure(Throwable error) {
        // Result.Failure carries the error into the same exceptionOrNull check used on success,
        // which then picks Errors.wrap.
        Object result = new Result.Failure(error);
        io.flutter.plugin.common.BasicMessageChannel.Reply sink = completer.reply;
        Throwable ex = ResultSupport.exceptionOrNull(result);
        if (ex != null) {
            result = Errors.wrap(ex);
        } else {
            // Reached only if exceptionOrNull finds no throwable, giving [null] as on success.
            result = CollectionsKt.listOf((Object) null);
        }
        sink.reply(result);
    }

    @Override
    public void onSuccess(Object value) {
        Object result;
        // A value that is not a Unit throws ClassCastException before replying; the success reply
        // is always null.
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
