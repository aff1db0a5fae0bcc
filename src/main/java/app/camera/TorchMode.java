/*
 * Wraps an int torch mode as a value object: two instances are equal exactly when their ints
 * match, and the hash and text follow that int.
 */
package app.camera;

public final class TorchMode {
    public final int value;

    public TorchMode(int mode) {
        this.value = mode;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof TorchMode) && this.value == ((TorchMode) other).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "TorchMode(value=" + this.value + ')';
    }
}
