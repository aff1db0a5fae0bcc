// Stand-in for the printing plugin's print job, which the build names printing.PdfPrinter
// (dispatch.TaskRunner kind 2) and app.printing.PrintJobTracker (app.dispatch.TaskRunnable kinds
// 20/21): it rasterises a PDF's pages for Dart, or hands a document to the device's print manager
// and polls the print job on the main thread until it is done; its plugin tells Dart.
package app.printing;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import app.dispatch.TaskRunnable;
import dispatch.TaskRunner;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import net.nfet.flutter.printing.PrintingPlugin;
import printing.PdfPrinter;

public class PrintJobTracker extends PdfPrinter {
  public final PrintingPlugin bridge;
  public final int index;
  public PrintJob printJob;

  public PrintJobTracker(Context context, PrintingPlugin bridge, int index) {
    super(context);
    this.bridge = bridge;
    this.index = index;
  }

  /** Renders the pages asked for (all when none are) at the scale on a thread of its own. */
  public void rasterPdf(byte[] doc, ArrayList<Integer> pages, Double scale) {
    new Thread(new TaskRunner(this, doc, pages, scale)).start();
  }

  @Override
  public void onPageRasterized(ByteBuffer buffer, int width, int height) {
    bridge.onPageRasterized(this, buffer.array(), width, height);
  }

  @Override
  public void onPageRasterEnd(String error) {
    bridge.onPageRasterEnd(this, error);
  }

  /** Prints the document; a thread checks the job on the main thread every 200 ms while it runs. */
  public void printPdf(String name, byte[] doc) {
    printJob = ((PrintManager) getContext().getSystemService(Context.PRINT_SERVICE)).print(name, new Document(doc), null);
    Handler main = new Handler(Looper.getMainLooper());
    new Thread(() -> {
      boolean[] running = {true};
      try {
        while (running[0]) {
          FutureTask<Void> check = new FutureTask<>(new TaskRunnable(20, this, running), null);
          main.post(check);
          check.get();
          if (running[0]) {
            Thread.sleep(200);
          }
        }
      } catch (InterruptedException | ExecutionException e) {
        main.post(new TaskRunnable(21, this, e.getCause() instanceof Exception ? e.getCause() : e));
      }
    }).start();
  }

  /** The document as the print spooler asks for it: the PDF, written whole. */
  private static final class Document extends PrintDocumentAdapter {
    private final byte[] pdf;

    Document(byte[] pdf) {
      this.pdf = pdf;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
        LayoutResultCallback callback, Bundle extras) {
      callback.onLayoutFinished(new PrintDocumentInfo.Builder("document.pdf")
          .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
        WriteResultCallback callback) {
      try {
        // The spooler owns the descriptor and closes it.
        new FileOutputStream(destination.getFileDescriptor()).write(pdf);
        callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
      } catch (IOException e) {
        callback.onWriteFailed(e.getMessage());
      }
    }
  }
}
