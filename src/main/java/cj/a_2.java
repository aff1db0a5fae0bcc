package cj;

/** Kotlin's CoroutineSingletons under the shrunk build's name: COROUTINE_SUSPENDED is Kotlin's marker. */
public final class a_2 {
    private a_2() {}

    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
