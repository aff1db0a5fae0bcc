// Stand-in for androidx.lifecycle.LiveData (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses (d is getValue).
package androidx.lifecycle;

public class LiveData {
  private volatile Object value;

  public Object d() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }
}
