package app.core;

/** Kotlin's Unit under the build's name: INSTANCE is Kotlin's. */
public final class Unit {
    private Unit() {}

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
