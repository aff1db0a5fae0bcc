package core;

/** kotlin.Function under the name that the shrunk build gave it. */
public interface FunctionMarker<R> extends kotlin.Function<R> {
}
