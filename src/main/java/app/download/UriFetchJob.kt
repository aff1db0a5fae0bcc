/*
 * Runs one VideoCompressTask on the IO dispatcher for a uri and index, writing to path. It
 * forwards progress to callback.onProgress and returns what compressVideo produces.
 */
package app.download

import android.content.Context
import android.net.Uri
import app.options.CompressionConfig
import app.coroutines.VideoCompressTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UriFetchJob(
    private val index: Int,
    private val context: Context, private val uri: Uri,
    private val path: String, private val config: CompressionConfig,
    private val callback: DownloadCallback
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        VideoCompressTask(uri, index, context, config, path, callback::onProgress).compressVideo()
    }
}
