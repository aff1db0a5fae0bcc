// Stand-in for an engine holder (library unknown) (no registry serves it): only the members that the code calls.
package hf;

public class EngineHolder {
  public final Engine f;

  public EngineHolder(Engine engine) {
    this.f = engine;
  }
}
