package app.api;

/** Kotlin's Function0 under the build's name. */
public interface Producer<R> extends kotlin.jvm.functions.Function0<R> {
}
