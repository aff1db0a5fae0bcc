package app.pigeon;

import base.Failure;
import base.ResultWrapper;
import callbacks.ResultCallback;

public abstract class CallbackReplies {
	/**
	 * Wraps the exception in a Failure result and hands it to the callback.
	 */
	public static final void replyWithError(ResultCallback callback, Exception e) {
		Failure failure = new Failure(e);
		ResultWrapper result = new ResultWrapper(failure);
		callback.invoke(result);
	}
}
