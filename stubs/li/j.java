// Stand-in for a result of an unidentified library, under the shrunk build's name: its value.
package li;

public final class j {
  public final Object value;

  public j(Object value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return "result " + value;
  }
}
