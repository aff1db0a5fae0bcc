package yi;

/** Kotlin's EmptyMap under the shrunk build's name: a is its instance. */
public final class t_2 {
  private t_2() {}

  public static final java.util.Map a = kotlin.collections.MapsKt.emptyMap();
}
