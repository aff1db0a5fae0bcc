// Stand-in for an error sink that rethrows a failure on the thread that surfaces it, under the shrunk build's name (no registry serves it): only the members that the code calls.
package na;

public class a_2 {
  public static void b(Throwable error) {
    throw new RuntimeException(error);
  }
}
