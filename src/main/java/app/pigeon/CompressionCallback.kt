package app.pigeon

import android.os.Handler
import android.os.Looper
import app.download.DownloadCallback
import app.download.DownloadProgress
import app.download.ErrorType
import dispatch.TaskRunner
import elmevex.ElmeVexPlugin
import elmevex.NotificationConfig
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The compressor listener of one startCompression call: progress goes out on the plugin's event
 * stream (TaskRunner kind 10, on the main thread); the end answers [result] once, with a map of
 * onSuccess (the output path, with its size, width, height and time), onCancelled or onFailure.
 */
class CompressionCallback(
    private val plugin: ElmeVexPlugin,
    private val config: NotificationConfig?,
    private val videoName: String,
    private val path: String,
    private val didComplete: AtomicBoolean,
    private val result: Result,
) : DownloadCallback {
    private val startedAt = System.currentTimeMillis()
    private val size = File(path).length()

    override fun onProgress(index: Int, percent: Float) {
        val elapsedMs = System.currentTimeMillis() - startedAt
        val etaMs = if (percent > 0) (elapsedMs * (100 - percent) / percent).toLong() else -1L
        val progress = DownloadProgress(percent, (size * percent / 100).toLong(), etaMs, elapsedMs)
        Handler(Looper.getMainLooper()).post(TaskRunner(plugin, progress, config, videoName))
    }

    override fun onSuccess(index: Int, url: String?, path: String?, width: Int?, height: Int?, time: Long?, outputPath: String?) {
        val output = path ?: outputPath ?: ""
        val data = mutableMapOf<String, Any>("onSuccess" to output, "size" to File(output).length())
        width?.let { data["width"] = it }
        height?.let { data["height"] = it }
        time?.let { data["time"] = it }
        ElmeVexPlugin.finishCompression(didComplete, config, plugin, result, data)
    }

    override fun onCancel(index: Int) =
        ElmeVexPlugin.finishCompression(didComplete, config, plugin, result, mapOf("onCancelled" to true))

    override fun onError(index: Int, message: String, type: ErrorType) =
        ElmeVexPlugin.finishCompression(didComplete, config, plugin, result, mapOf("onFailure" to message, "errorType" to type.name))

    companion object {
        /**
         * Media3's MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue, which R8 filed in this
         * class: with no player position to match here, the first queued period.
         */
        @JvmStatic
        fun findCurrentPeriod(player: Any?, periods: com.google.common.collect.ImmutableList<*>, playingPeriod: common.PeriodId?,
                              timeline: playback.PlaybackTimeline?): common.PeriodId? =
            if (periods.isEmpty()) playingPeriod else periods[0] as common.PeriodId
    }
}
