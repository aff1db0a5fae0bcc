package collect;

/** Kotlin's linkedMapOf under the build's name, over its Pairs. */
public final class MapFactory {
  private MapFactory() {}

  public static java.util.LinkedHashMap linkedMapOf(base.VideoInfo[] pairs) {
    java.util.LinkedHashMap map = new java.util.LinkedHashMap();
    for (base.VideoInfo pair : pairs) map.put(pair.first, pair.second);
    return map;
  }
}
