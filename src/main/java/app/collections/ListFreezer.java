package app.collections;

/** Kotlin's ListBuilder.build under the build's name. */
public final class ListFreezer {
  private ListFreezer() {}

  public static java.util.List freeze(app.collections.builders.StringCollector builder) {
    return java.util.Collections.unmodifiableList(builder);
  }
}
