package app.download

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

/**
 * Stand-in for the video compressor's media path lookup (LightCompressor fork): a file uri gives
 * its path; any other uri is copied into the cache as <millis>.mp4.
 */
fun fetchCached(context: Context, uris: List<Uri>, index: Int): String {
    val uri = uris[index]
    if (uri.scheme == null || uri.scheme == "file") {
        val file = File(uri.path!!)
        if (!file.exists()) throw FileNotFoundException("The video file was not found: ${file.path}")
        return file.path
    }
    val copy = File(context.cacheDir, "${System.currentTimeMillis()}.mp4")
    val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
    input.use { source -> copy.outputStream().use { source.copyTo(it) } }
    return copy.path
}
