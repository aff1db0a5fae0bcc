// Stand-in for the default delegate of Dispatcher(kind) (library unknown): its four values.
package playback;

public final class Config {
    public final int count;
    public final float rate;
    public final boolean flag;
    public final int mode;

    public Config(int count, float rate, boolean flag, int mode) {
        this.count = count;
        this.rate = rate;
        this.flag = flag;
        this.mode = mode;
    }
}
