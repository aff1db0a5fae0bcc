// Stand-in for Media3's ListenerSet.IterationFinishedEvent (no registry serves it).
package h3;

public interface IterationFinishedEvent {
  void h(Object listener, e3.FlagSet flags);
}
