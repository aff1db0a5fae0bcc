// Stand-in for an engine (library unknown) that is advanced when it is ready (no registry serves it): only the members that the code calls.
package hf;

public class Engine {
  public boolean ready;
  public int steps;

  public boolean m0() {
    return ready;
  }

  public void w() {
    steps++;
  }
}
