package app.download

import android.content.Context
import android.net.Uri
import app.options.CompressionConfig
import app.options.OutputLocation
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

/**
 * Stand-in for the video compressor's entry point (LightCompressor fork's VideoCompressor): one
 * ImageDownloadJob a video, at most config.maxConcurrent (default 1) at once, each tracked in
 * [activeJobs] until it ends.
 */
object ImageCacheHelper {
    class ActiveJob(val job: Job) {
        val isRunning: Boolean get() = job.isActive
    }

    val activeJobs = CopyOnWriteArrayList<ActiveJob>()

    fun compress(context: Context, srcUris: List<Uri>, outputLocation: OutputLocation, config: CompressionConfig, callback: DownloadCallback) {
        val semaphore = Semaphore((config.maxConcurrent ?: 1).coerceAtLeast(1))
        // A job's failure has already gone to the callback; under a supervisor it leaves the other videos running.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
        for (index in srcUris.indices) {
            // Started atomically, so that a job cancelled before it runs still reports onCancel.
            val job = scope.launch(start = CoroutineStart.ATOMIC) {
                ImageDownloadJob(semaphore, context, outputLocation, config, index, callback, srcUris)(this)
            }
            val active = ActiveJob(job)
            activeJobs.add(active)
            job.invokeOnCompletion { activeJobs.remove(active) }
        }
    }

    fun cancelAll() {
        for (active in activeJobs) active.job.cancel()
    }

    /** The file [name].mp4 at [location]: with [spill], [path]'s file moved there; without, where to write it first. */
    fun save(context: Context, path: String?, location: OutputLocation, name: String, spill: Boolean): File? {
        if (path == null) return null
        return location.resolve(context, File(path), if (name.endsWith(".mp4")) name else "$name.mp4", spill)
    }
}
