// Stand-in for a Media3 value under the name this build gives it: an array of entries.
package metadata;

public final class Entries {
  public final Object[] values;

  public Entries(Object[] values) {
    this.values = values;
  }
}
