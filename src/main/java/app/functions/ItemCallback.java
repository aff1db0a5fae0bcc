package app.functions;

import kotlin.jvm.functions.Function1;

/** A one-argument Kotlin function (Function1) under the name that the shrunk build gave it. */
public interface ItemCallback extends Function1<Object, Object> {
}
