// Stand-in for Guava's RegularImmutableList: only the members that app.dispatch3.DispatchRunnable uses.
package dd;

public final class RegularImmutableList extends ImmutableList {
  public static final RegularImmutableList e = new RegularImmutableList(java.util.List.of());

  public RegularImmutableList(java.util.Collection<?> items) {
    super(items);
  }
}
