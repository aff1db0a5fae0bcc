package collect;

/** Kotlin's listOf under the build's name. */
public final class ListFactory {
  private ListFactory() {}

  public static java.util.List of(Object[] items) {
    return kotlin.collections.CollectionsKt.listOf(items);
  }
}
