// Stand-in for androidx.activity's ReportFullyDrawnExecutor (the runnable it runs next) (no registry serves it): only the members that the code calls.
package d;

public class ReportFullyDrawnExecutor {
  public Runnable b;
}
