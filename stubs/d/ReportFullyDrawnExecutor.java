// Stand-in for androidx.activity's ReportFullyDrawnExecutor (the runnable it runs next), under the shrunk build's name (no registry serves it): only the members that the code calls.
package d;

public class i_2 {
  public Runnable b;
}
