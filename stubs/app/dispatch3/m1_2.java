// Stand-in for a callback of an unidentified library (ActionDispatcher's e), under the shrunk build's name: it is handed a source.
package app.dispatch3;

public interface m1_2 {
  void e(n1_2 source);
}
