package zi;

/** Kotlin's ListBuilder (buildList's list) under the shrunk build's name. */
public final class c_2 extends java.util.ArrayList {}
