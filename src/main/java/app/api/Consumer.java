package app.api;

/** Kotlin's Function1 under the build's name. */
public interface Consumer<P, R> extends kotlin.jvm.functions.Function1<P, R> {}
