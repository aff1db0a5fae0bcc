// Stand-in for an engine (library unknown) that is advanced when it is ready, under the shrunk build's name (no registry serves it): only the members that the code calls.
package hf;

public class e_2 {
  public boolean ready;
  public int steps;

  public boolean m0() {
    return ready;
  }

  public void w() {
    steps++;
  }
}
