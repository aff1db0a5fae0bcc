package yi;

/** Kotlin's CollectionsKt under the shrunk build's name, with its shrunk method names. */
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class k_2 {
  private k_2() {}

  public static Set T(Iterable items) {
    return CollectionsKt.toSet(items);
  }

  public static List u(Iterable items) {
    return CollectionsKt.filterNotNull(items);
  }

  public static ArrayList q(Iterable items, int size) {
    return (ArrayList) CollectionsKt.chunked(items, size);
  }

  public static Object x(List items) {
    return CollectionsKt.firstOrNull(items);
  }

  public static Object w(List items) {
    return CollectionsKt.first(items);
  }

  /** joinToString with the separator, prefix, postfix and transform given (null for the default). */
  public static String C(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
    return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
  }
}
