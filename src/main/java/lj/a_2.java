package lj;

/** Kotlin's Function0 under the shrunk build's name. */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {}
