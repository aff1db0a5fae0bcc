package app.collections.builders;

/** Kotlin's ListBuilder under the build's name. */
public final class StringCollector extends java.util.ArrayList {}
