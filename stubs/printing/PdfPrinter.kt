package printing

import android.content.Context
import java.nio.ByteBuffer

/**
 * Stand-in for the printing plugin's print job: rasterised pages and the end of rasterising go
 * back to Dart through it.
 */
abstract class PdfPrinter(val context: Context) {
    abstract fun onPageRasterized(buffer: ByteBuffer, width: Int, height: Int)

    abstract fun onPageRasterEnd(error: String?)
}
