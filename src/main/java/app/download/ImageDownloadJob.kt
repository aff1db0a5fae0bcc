/*
 * Processes one indexed item of a batch, with a shared semaphore capping how many items run at
 * once. It takes an input path from fetchCached and saves it through ImageCacheHelper. UriFetchJob
 * then runs on that saved output, and a second save follows. The outcome goes to the
 * DownloadCallback as exactly one of success, cancel or error, except when the first save returns
 * null. The permit is released and any cache-directory input copy is deleted in finally on every
 * path.
 */
package app.download

import android.content.Context
import android.net.Uri
import app.options.CompressionConfig
import app.options.OutputLocation
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

class ImageDownloadJob(
    private val semaphore: Semaphore, private val appContext: Context, private val request: OutputLocation,
    private val config: CompressionConfig, private val index: Int,
    private val listener: DownloadCallback, private val uris: List<Uri>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var temp: File? = null
        var finalFile: File? = null
        // This flag tracks whether acquire completed, so finally releases only a permit this call
        // holds, for example when the job is cancelled while still waiting for one.
        var acquired = false

        try {
            semaphore.acquire()
            acquired = true

            // The job suspends until fetchCached returns, and anything it throws reaches the catch
            // below.
            val input = scope.async {
                fetchCached(appContext, uris, index)
            }.await()

            // Inputs inside the cache directory are temporary copies and get removed at the end
            val path = appContext.cacheDir.path
            // Only inputs under cacheDir are marked for deletion; an input path elsewhere is never
            // removed by finally.
            if (input.startsWith(path)) temp = File(input)

            val output = ImageCacheHelper.save(appContext, input, request, config.saveNames[index], spill = false)
            finalFile = output
            // A null save ends the job without any listener call, though finally still releases
            // the permit and deletes the temp copy.
            if (output == null) return

            val uri = uris[index]
            val result = withContext(Dispatchers.IO) {
                UriFetchJob(index, appContext, uri, output.path, config, listener)()
            }

            if (result.success) {
                // The second save uses spill = true; if it returns null, onSuccess still fires
                // with a null path.
                val final = ImageCacheHelper.save(appContext, result.path, request, config.saveNames[index], spill = true)
                listener.onSuccess(
                    index, result.url, final?.path, result.width,
                    result.height, result.time, result.outputPath
                )
            } else {
                try {
                    // The file from the first save is removed on failure, so no output from a
                    // failed or cancelled run remains.
                    if (finalFile?.exists() == true) finalFile.delete()
                } catch (_: Exception) {
                }

                if (result.cancelled) {
                    listener.onCancel(index)
                } else {
                    listener.onError(
                        index,
                        result.message ?: "An error has occurred!",
                        result.errorType
                    )
                }
            }
        } catch (t: Throwable) {
            try {
                if (finalFile?.exists() == true) finalFile.delete()
            } catch (_: Exception) {
            }

            // Cancellation is reported through onCancel rather than as an error, and the throwable
            // is not rethrown.
            if (t is CancellationException) {
                listener.onCancel(index)
            } else {
                // A SecurityException maps to PERMISSION and a FileNotFoundException to NOT_FOUND;
                // anything else is UNKNOWN.
                listener.onError(
                    index, t.message ?: "An error has occurred!", when (t) {
                        is SecurityException -> ErrorType.PERMISSION
                        is FileNotFoundException -> ErrorType.NOT_FOUND
                        else -> ErrorType.UNKNOWN
                    }
                )
            }
        } finally {
            if (acquired) semaphore.release()

            try {
                if (temp?.exists() == true) temp.delete()
            } catch (_: Exception) {
            }
        }
    }
}
