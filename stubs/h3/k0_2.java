// Stand-in for a holder of an unidentified library, under the shrunk build's name: a is its "result pending" flag,
// which ActionDispatcher's c clears before it forwards the result.
package h3;

public final class k0_2 {
  public boolean a;
}
