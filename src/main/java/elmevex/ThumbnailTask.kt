/*
 * Runs as a Runnable and answers `result` exactly once, through either postSuccessEvent or
 * postErrorEvent. It checks the file, reads one frame, saves it as a JPEG in the cache directory
 * and answers with that file's path. The retriever is released on every path out, including early
 * returns and exceptions.
 */
package elmevex

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File
import java.io.FileOutputStream

/** Writes the frame nearest to [positionMs] as a JPEG of [quality] in the cache and answers its path. */
class ThumbnailTask(
    private val path: String,
    private val plugin: ElmeVexPlugin,
    private val result: Result,
    private val positionMs: Int,
    private val quality: Int,
) : Runnable {
    override fun run() {
        val retriever = MediaMetadataRetriever()
        try {
            // The check sits inside `try`, so `finally` releases the retriever even on this early
            // return.
            if (!File(path).exists()) {
                ElmeVexPlugin.postErrorEvent(result, "VIDEO_NOT_FOUND", "The video file was not found: $path")
                return
            }
            retriever.setDataSource(path)
            // Milliseconds become microseconds, so 1500 becomes 1,500,000. OPTION_CLOSEST_SYNC
            // returns the sync frame nearest that time, which may not be the exact frame.
            val bitmap = retriever.getFrameAtTime(positionMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            if (bitmap == null) {
                ElmeVexPlugin.postErrorEvent(result, "THUMBNAIL_FAILED", "Could not extract a frame at ${positionMs}ms.")
                return
            }
            // The file name carries the current time in milliseconds.
            val thumbFile = File(plugin.applicationContext.cacheDir, "thumb_${System.currentTimeMillis()}.jpg")
            // `use` closes the stream; the quality is passed to Bitmap.compress, whose JPEG scale
            // runs from 0 to 100.
            FileOutputStream(thumbFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            bitmap.recycle()
            ElmeVexPlugin.postSuccessEvent(result, thumbFile.absolutePath)
        } catch (e: Exception) {
            // Any exception, including one from setDataSource, is answered as THUMBNAIL_FAILED
            // with its own message when it has one.
            ElmeVexPlugin.postErrorEvent(result, "THUMBNAIL_FAILED", e.message ?: "Failed to generate the thumbnail.")
        } finally {
            // A failure while releasing is ignored, so it cannot replace the answer already sent.
            try { retriever.release() } catch (e: Exception) {}
        }
    }
}
