package app.download

/** Stand-in for the video compressor's listener (LightCompressor fork's CompressionListener); index is the video's place in the input list. */
interface DownloadCallback {
    fun onProgress(index: Int, percent: Float)

    fun onSuccess(index: Int, url: String?, path: String?, width: Int?, height: Int?, time: Long?, outputPath: String?)

    fun onCancel(index: Int)

    fun onError(index: Int, message: String, type: ErrorType)
}
