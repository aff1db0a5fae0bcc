package printing

import java.nio.ByteBuffer

/** Stand-in for the printing plugin's main-thread hand-over of one rasterised page. */
class PageRunnable(private val printer: PdfPrinter, private val buffer: ByteBuffer, private val width: Int, private val height: Int) : Runnable {
    override fun run() = printer.onPageRasterized(buffer, width, height)
}
