package coroutines;

/** kotlinx's Dispatchers under the name ChannelFactory gives it. */
public final class Dispatchers {
    private Dispatchers() {}

    public static final dispatch.Dispatcher main = new dispatch.Dispatcher(kotlinx.coroutines.Dispatchers.getMain());
}
