// Stand-in for Guava's RegularImmutableList, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package dd;

public final class v0_2 extends g0_2 {
  public static final v0_2 e = new v0_2(java.util.List.of());

  public v0_2(java.util.Collection<?> items) {
    super(items);
  }
}
