package xi;

/** Kotlin's Pair under the shrunk build's name: a and b are first and second. */
public final class f_2 implements java.io.Serializable {
  public final Object a;
  public final Object b;

  public f_2(Object first, Object second) {
    this.a = first;
    this.b = second;
  }
}
