package runtime;

/** A state made by a StateKey. */
public interface State {
}
