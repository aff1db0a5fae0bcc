package yi;

/** Kotlin's arrayListOf under the shrunk build's names. */
public final class l_2 {
  private l_2() {}

  public static java.util.ArrayList f(Object[] items) {
    return kotlin.collections.CollectionsKt.arrayListOf(items);
  }

  public static java.util.List e(Object... items) {
    return kotlin.collections.CollectionsKt.listOf(items);
  }
}
