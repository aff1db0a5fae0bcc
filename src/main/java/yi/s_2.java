package yi;

/** Kotlin's EmptyList under the shrunk build's name: a is its instance. */
public final class s_2 {
  private s_2() {}

  public static final java.util.List a = kotlin.collections.CollectionsKt.emptyList();
}
