package app.api;

/** Kotlin's Function2 under the shrunk build's name. */
public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
