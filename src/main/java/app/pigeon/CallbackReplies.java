/*
 * Hands an exception to a callback as a failed result through Result.resumeWithException.
 */
package app.pigeon;

import kotlin.jvm.functions.Function1;
import plugin.camera.Result;

public abstract class CallbackReplies {
	public static final void replyWithError(Function1 callback, Exception e) {
		Result.resumeWithException(e, callback);
	}
}
