// Stand-in for Media3's androidx.media3.common.util.ListenerSet (AAR only).
package androidx.media3.common.util;

public final class ListenerSet {
  private ListenerSet() {}

  public interface Event<T> {
    void invoke(T listener);
  }
}
