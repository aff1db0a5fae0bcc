// Stand-in for the printing plugin's print job (TaskRunnable kinds 20, 21): the system print job
// and where its result goes.
package app.printing;

import android.print.PrintJob;

public class PrintJobTracker {
  public Bridge bridge;
  public PrintJob printJob;

  public interface Bridge {
    void onPrintResult(PrintJobTracker job, boolean printed, String error);
  }
}
