// Stand-in for an error sink that rethrows a failure on the thread that surfaces it (no registry serves it): only the members that the code calls.
package na;

public class FailureRethrower {
  public static void b(Throwable error) {
    throw new RuntimeException(error);
  }
}
