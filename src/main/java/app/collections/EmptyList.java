package app.collections;

/** Kotlin's EmptyList under the build's name. */
public final class EmptyList {
  private EmptyList() {}

  public static final java.util.List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
