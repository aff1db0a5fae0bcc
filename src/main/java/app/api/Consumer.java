package app.api;

/** Kotlin's Function1 under the build's name. */
public interface Consumer extends kotlin.jvm.functions.Function1<Object, Object> {}
