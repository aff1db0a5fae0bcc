package zi;

/** Kotlin's MapBuilder (buildMap's map) under the shrunk build's name: b builds it. */
public final class f_2 extends java.util.LinkedHashMap {
  public java.util.Map b() {
    return java.util.Collections.unmodifiableMap(this);
  }
}
