// Stand-in for Media3's AudioBecomingNoisyManager (its context and receiver), under the shrunk build's name (no registry serves it): only the members that the code calls.
package d6;

public class a_2 {
  public final Object b;
  public final Object c;

  public a_2(android.content.Context context, Object receiver) {
    this.b = context;
    this.c = receiver;
  }
}
