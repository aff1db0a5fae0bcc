package printing

/** Stand-in for the printing plugin's main-thread hand-over of the end of rasterising, with its error if any. */
class ErrorRunnable(private val printer: PdfPrinter, private val error: String?, private val kind: Int) : Runnable {
    override fun run() = printer.onPageRasterEnd(error)
}
