// Stand-in for a pigeon callback (kotlin (Result) -> Unit) under the name CallbackRunnable gives it.
package reply;

public interface PendingReply extends kotlin.jvm.functions.Function1<kotlin.Result<?>, kotlin.Unit> {}
