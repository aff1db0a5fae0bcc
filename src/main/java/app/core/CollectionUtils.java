package app.core;

/** Kotlin's listOf (also as asList), createListBuilder and build under the build's names. */
public final class CollectionUtils {
  private CollectionUtils() {}

  public static java.util.List listOf(Object item) {
    return kotlin.collections.CollectionsKt.listOf(item);
  }

  public static <T> java.util.List<T> asList(T item) {
    return kotlin.collections.CollectionsKt.listOf(item);
  }

  public static builders.ListBuilder builder() {
    return new builders.ListBuilder();
  }

  public static java.util.List build(builders.ListBuilder builder) {
    return java.util.Collections.unmodifiableList(builder);
  }
}
