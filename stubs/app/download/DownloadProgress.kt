package app.download

/** Stand-in for the video compressor's progress record (LightCompressor fork). */
class DownloadProgress(val percent: Float, val bytesProcessed: Long, val etaMs: Long, val elapsedMs: Long)
