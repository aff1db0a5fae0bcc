package dispatch;

/** kotlin's EmptyCoroutineContext under the name ChannelFactory gives it. */
public final class ContextHolder {
    private ContextHolder() {}

    public static final kotlin.coroutines.CoroutineContext empty = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
}
