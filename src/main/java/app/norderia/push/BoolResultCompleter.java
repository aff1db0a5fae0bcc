/*
 * Bridges a feature-availability task to a pending Flutter reply. Success maps Available to true
 * and Unavailable to false, and failure sends the error through Errors.wrap. Both paths shape the
 * payload with the same exceptionOrNull check before calling the reply sink once.
 */
package app.norderia.push;

import kotlin.collections.CollectionsKt;
import util.Errors;
import gh.PendingReply;
import kotlin.Result;
import lang.ResultSupport;

public final class BoolResultCompleter implements ru.rustore.sdk.core.tasks.OnSuccessListener<Object>, ru.rustore.sdk.core.tasks.OnFailureListener {
    /**
     * Carries the channel reply; each callback call sends at most one reply through it.
     */
    public final PendingReply completer;

    public BoolResultCompleter(PendingReply c) {
        completer = c;
    }

    @Override
    public void onFailure(Throwable error) {
        // Wrapping the error in Result.Failure lets the shared exceptionOrNull check choose the
        // error reply.
        Object result = new Result.Failure(error);
        io.flutter.plugin.common.BasicMessageChannel.Reply sink = completer.reply;
        Throwable ex = ResultSupport.exceptionOrNull(result);
        if (ex != null) {
            result = Errors.wrap(ex);
        } else {
            // Taken only if exceptionOrNull finds no throwable, and the reply is then [null].
            result = CollectionsKt.listOf((Object) null);
        }
        sink.reply(result);
    }

    @Override
    public void onSuccess(Object value) {
        Object result;
        Object result2;
        // A value that is not a FeatureAvailabilityResult throws ClassCastException here, before any reply is sent.
        ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult annotatedTryResult = (ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult) value;
        io.flutter.plugin.common.BasicMessageChannel.Reply sink = completer.reply;
        // Available replies true and Unavailable replies false.
        if (annotatedTryResult instanceof ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult.Available) {
            boolean v = true;
            result2 = v;
            Throwable ex = ResultSupport.exceptionOrNull(result2);
            if (ex != null) {
                result2 = Errors.wrap(ex);
            } else {
                // Success goes out as a one-element list, here [true].
                result2 = CollectionsKt.listOf(result2);
            }
            sink.reply(result2);
        } else if (annotatedTryResult instanceof ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult.Unavailable) {
            boolean v = false;
            result = v;
            Throwable ex = ResultSupport.exceptionOrNull(result);
            if (ex != null) {
                result = Errors.wrap(ex);
            } else {
                // Same shape as above, here [false].
                result = CollectionsKt.listOf(result);
            }
            sink.reply(result);
        } else {
            // Any other subtype throws NoWhenBranchMatchedException and this branch sends no reply.
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
