package app.collections;

/** Kotlin's CollectionsKt under the build's name. */
public final class CollectionOps {
  private CollectionOps() {}

  public static java.util.List chunked(Iterable items, int size) {
    return kotlin.collections.CollectionsKt.chunked(items, size);
  }

  public static java.util.List toList(Iterable items) {
    return kotlin.collections.CollectionsKt.toList(items);
  }
}
