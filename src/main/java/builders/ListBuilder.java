package builders;

/** Kotlin's ListBuilder under the build's name. */
public final class ListBuilder extends java.util.ArrayList {}
