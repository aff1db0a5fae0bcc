// Stand-in for androidx.lifecycle.LiveData, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package androidx.lifecycle;

public class d0_2 {
  private volatile Object value;

  public Object d() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }
}
