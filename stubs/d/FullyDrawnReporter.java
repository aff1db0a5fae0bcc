// Stand-in for androidx.activity's FullyDrawnReporter (no registry serves it): only the members that the code calls.
package d;

public class FullyDrawnReporter {
  public final Object a = new Object();
  public int c;
  public boolean d;
  public boolean e;
  public final java.util.List<Runnable> f = new java.util.ArrayList<>();
  private final Runnable g;

  public FullyDrawnReporter(Runnable fullyDrawnReportedCallback) {
    this.g = fullyDrawnReportedCallback;
  }

  /** The report runnable: once no reporter is left, reports fully drawn and runs the listeners. */
  public static void b(FullyDrawnReporter reporter) {
    synchronized (reporter.a) {
      reporter.d = false;
      if (reporter.c == 0 && !reporter.e) {
        reporter.g.run();
        reporter.e = true;
        for (Runnable listener : reporter.f) {
          listener.run();
        }
        reporter.f.clear();
      }
    }
  }
}
