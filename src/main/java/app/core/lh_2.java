package app.core;

/** Kotlin's createListBuilder (b) and build (a) under the shrunk build's names. */
public final class lh_2 {
  private lh_2() {}

  public static zi.c_2 b() {
    return new zi.c_2();
  }

  public static java.util.List a(zi.c_2 builder) {
    return java.util.Collections.unmodifiableList(builder);
  }
}
