package yi;

/** Kotlin's mapOf under the shrunk build's names, over its Pairs. */
public final class v_2 {
  private v_2() {}

  public static java.util.Map b(xi.f_2[] pairs) {
    java.util.LinkedHashMap map = new java.util.LinkedHashMap();
    for (xi.f_2 pair : pairs) map.put(pair.a, pair.b);
    return map;
  }
}
