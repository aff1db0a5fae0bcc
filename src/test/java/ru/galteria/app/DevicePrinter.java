package ru.galteria.app;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrintManager;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The device's print manager with one printer: a print job spools its document (the spooler asks
 * the app's adapter for its layout and every page), then waits in the queue until the printer ends
 * it (end(): completed, failed or cancelled).
 */
@Implements(PrintManager.class)
public class DevicePrinter {
  /** The last print job and the file its document was spooled to. */
  static PrintJobInfo job;
  static File spooled;
  @RealObject private PrintManager manager;

  @Implementation
  protected PrintJob print(String name, PrintDocumentAdapter document, PrintAttributes attributes) throws Exception {
    PrintJobInfo info = new PrintJobInfo();
    info.setId(new PrintJobId());
    info.setLabel(name);
    info.setState(PrintJobInfo.STATE_CREATED);
    File spool = File.createTempFile("spool", ".pdf");
    ParcelFileDescriptor destination = ParcelFileDescriptor.open(spool, ParcelFileDescriptor.MODE_WRITE_ONLY);
    document.onStart();
    document.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
      @Override
      public void onLayoutFinished(PrintDocumentInfo layout, boolean changed) {
        document.onWrite(new PageRange[] {PageRange.ALL_PAGES}, destination, new CancellationSignal(),
            new PrintDocumentAdapter.WriteResultCallback() {
              @Override
              public void onWriteFinished(PageRange[] pages) {
                info.setState(PrintJobInfo.STATE_QUEUED);
              }
            });
      }
    }, null);
    destination.close();
    document.onFinish();
    job = info;
    spooled = spool;
    return ReflectionHelpers.callConstructor(PrintJob.class,
        ClassParameter.from(PrintJobInfo.class, info), ClassParameter.from(PrintManager.class, manager));
  }

  @Implementation
  protected PrintJobInfo getPrintJobInfo(PrintJobId id) {
    return new PrintJobInfo(job);
  }

  /** The printer ends the last job in this state (PrintJobInfo's STATE_COMPLETED, _FAILED or _CANCELED). */
  static void end(int state) {
    job.setState(state);
  }

  @Resetter
  public static void reset() {
    job = null;
    spooled = null;
  }
}
