// Stand-in for Media3's ListenerSet.IterationFinishedEvent, under the shrunk build's name (no registry serves it).
package h3;

public interface g_2 {
  void h(Object listener, e3.n_2 flags);
}
