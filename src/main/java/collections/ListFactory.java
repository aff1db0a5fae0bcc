package collections;

/** Kotlin's arrayListOf under the build's name. */
public final class ListFactory {
  private ListFactory() {}

  public static java.util.ArrayList arrayListOf(Object[] items) {
    return kotlin.collections.CollectionsKt.arrayListOf(items);
  }
}
