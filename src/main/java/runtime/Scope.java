package runtime;

/** The scope a StateKey makes its state in. */
public interface Scope {
}
