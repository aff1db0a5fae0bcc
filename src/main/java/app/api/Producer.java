package app.api;

import kotlin.jvm.functions.Function0;

/** A no-argument Kotlin function (Function0) under the name that the shrunk build gave it. */
public interface Producer<R> extends Function0<R> {
}
