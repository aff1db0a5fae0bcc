/*
 * Shares the progress and result arrays, and the `didComplete` flag, with its creator. All updates
 * run under this object's lock, so `done` and the arrays move together. Stream events and the
 * final answer are posted through `handler` rather than sent on the calling thread. Each end also
 * updates the foreground notification when `config` is set, and the last end stops the service.
 */
package elmevex

import android.content.Intent
import android.os.Handler
import app.core.CompressionNotifier
import app.download.DownloadCallback
import app.download.ErrorType
import com.gurfdev.light_compressor_v2.CompressionForegroundService
import io.flutter.plugin.common.MethodChannel.Result
import kotlin.jvm.internal.Ref

/**
 * The compressor listener of a startBatchCompression call. Each video's progress and end go out on
 * the batch stream (index, percent, overall percent, done and total); the notification reads
 * "k / N". Once every video has ended, [result] is answered once with the per-video maps
 * (onSuccess, onCancelled or onFailure, with the input path) in input order.
 */
class BatchProgressCallback(
    private val handler: Handler,
    private val totalCount: Int,
    private val batchProgressByIndex: FloatArray,
    private val plugin: ElmeVexPlugin,
    private val config: NotificationConfig?,
    private val didComplete: Ref.BooleanRef,
    private val paths: List<String>,
    private val results: Array<Map<String, Any>?>,
    private val result: Result,
) : DownloadCallback {
    /**
     * Counts videos that have ended in any way. The answer is sent when this equals totalCount.
     */
    private var done = 0

    /**
     * The lock also excludes `end`, so a progress write cannot interleave with a completion.
     */
    override fun onProgress(index: Int, percent: Float) = synchronized(this) {
        batchProgressByIndex[index] = percent
        send(index)
        if (config != null) {
            // Overall percent is the average over all videos. For example, with 4 videos at [100,
            // 50, 0, 0] the sum is 150, and 150 / 4 = 37.5, truncated to 37.
            CompressionNotifier.updateProgress(plugin.applicationContext, "batch", (batchProgressByIndex.sum() / totalCount).toInt())
        }
    }

    override fun onSuccess(index: Int, url: String?, path: String?, width: Int?, height: Int?, time: Long?, outputPath: String?) =
        end(index, mapOf("onSuccess" to (path ?: outputPath ?: "")))

    override fun onCancel(index: Int) = end(index, mapOf("onCancelled" to true))

    override fun onError(index: Int, message: String, type: ErrorType) = end(index, mapOf("onFailure" to message, "errorType" to type.name))

    /**
     * The result map for this index gets the input path added under the key "path".
     */
    private fun end(index: Int, data: Map<String, Any>) = synchronized(this) {
        results[index] = data + ("path" to paths[index])
        // Failed or cancelled videos are also set to 100, so the overall percent reaches 100 once
        // every video has ended.
        batchProgressByIndex[index] = 100f
        done++
        send(index)
        if (config != null) {
            CompressionNotifier.register(plugin.applicationContext, config.title, "$done / $totalCount")
        }
        // `didComplete` is a Ref that lives outside this object. Checking and setting it under the
        // lock lets only one end answer `result`.
        if (done == totalCount && !didComplete.element) {
            didComplete.element = true
            val context = plugin.applicationContext
            if (config != null) {
                // Clearing the shared fields keeps a later service start from showing this batch's
                // title, text or progress.
                CompressionForegroundService.currentTitle = null
                CompressionForegroundService.currentText = null
                CompressionForegroundService.currentProgress = -1
                CompressionForegroundService.lastUpdateTime = 0L
                context.stopService(Intent(context, CompressionForegroundService::class.java))
            }
            // The array is copied now, so the posted answer holds the results as of completion.
            val answer = results.toList()
            handler.post { result.success(answer) }
        }
    }

    /**
     * The event map is built inside the caller's lock, so index, percent, overall and done form
     * one consistent snapshot.
     */
    private fun send(index: Int) {
        val event = mapOf(
            "index" to index,
            "percent" to batchProgressByIndex[index].toDouble(),
            "overallPercent" to (batchProgressByIndex.sum() / totalCount).toDouble(),
            "done" to done,
            "total" to totalCount,
        )
        // `batchEventSink` is read only when the post runs; if it is null by then, the event is
        // dropped.
        handler.post { plugin.batchEventSink?.success(event) }
    }
}
