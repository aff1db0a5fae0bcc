// Stand-in for an engine holder (library unknown), under the shrunk build's name (no registry serves it): only the members that the code calls.
package hf;

public class c_2 {
  public final e_2 f;

  public c_2(e_2 engine) {
    this.f = engine;
  }
}
