// Stand-in for the component's mode (library unknown).
package modes;

public final class Mode {
    public final int value;

    public Mode(int value) {
        this.value = value;
    }
}
