package yi;

/** Kotlin's collectionSizeOrDefault under the shrunk build's names. */
public final class m_2 {
  private m_2() {}

  public static int k(Iterable items, int otherwise) {
    return items instanceof java.util.Collection ? ((java.util.Collection) items).size() : otherwise;
  }
}
