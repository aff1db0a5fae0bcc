package collections;

/** Kotlin's CollectionsKt under the build's name, with the shrunk joinToString. */
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionOps {
  private CollectionOps() {}

  /** joinToString with the separator, prefix, postfix and transform given (null for the default). */
  public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
    return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
  }

  public static List toList(Iterable items) {
    return CollectionsKt.toList(items);
  }

  public static Set toMutableSet(Iterable items) {
    return CollectionsKt.toMutableSet(items);
  }

  public static List filterNotNull(Iterable items) {
    return CollectionsKt.filterNotNull(items);
  }
}
