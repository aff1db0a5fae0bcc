// Stand-in for Media3's ListenerSet.Event, under the shrunk build's name (no registry serves it).
package h3;

public interface j {
  void invoke(Object listener);
}
