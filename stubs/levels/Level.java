// Stand-in for the component's level (library unknown).
package levels;

public final class Level {
    public final int value;

    public Level(int value) {
        this.value = value;
    }
}
