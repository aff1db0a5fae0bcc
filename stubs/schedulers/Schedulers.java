// Stand-in for the scheduler that Dispatcher's submit reads (library unknown).
package schedulers;

public final class Schedulers {
    public static final Object DEFAULT = new Object();

    private Schedulers() {}
}
