// Stand-in for the holder whose provider Dispatcher is (library unknown): its context.
package holder;

public class Pool {
    public final Object context;

    public Pool(Object context) {
        this.context = context;
    }
}
