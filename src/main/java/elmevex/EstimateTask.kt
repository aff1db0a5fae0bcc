package elmevex

import app.download.VideoQuality
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File

/**
 * Estimates the size of a compression with these options, from the video's duration and bitrate
 * as the compressor would use them: the given bitrate, else the quality's share of the source's;
 * audio adds 128 kbit/s unless disabled. Answers durationMs, videoBitrate, estimatedSizeBytes and
 * the output width and height (null when the compressor picks them).
 */
class EstimateTask(
    private val path: String,
    private val plugin: ElmeVexPlugin,
    private val result: Result,
    private val keepOriginalResolution: Boolean,
    private val videoWidth: Int?,
    private val videoHeight: Int?,
    private val videoBitrateInMbps: Int?,
    private val videoQuality: VideoQuality,
    private val disableAudio: Boolean,
) : Runnable {
    override fun run() {
        if (!File(path).exists()) {
            ElmeVexPlugin.postErrorEvent(result, "VIDEO_NOT_FOUND", "The video file was not found: $path")
            return
        }
        val (durationUs, bitrate) = ElmeVexPlugin.readVideoInfo(path)
        if (durationUs == null || durationUs <= 0 || (bitrate == null && videoBitrateInMbps == null)) {
            ElmeVexPlugin.postErrorEvent(result, "ESTIMATE_FAILED", "The video's duration or bitrate could not be read.")
            return
        }
        val videoBitrate = videoBitrateInMbps?.let { it * 1_000_000L } ?: (bitrate!! * videoQuality.bitrateShare).toLong()
        val totalBitrate = videoBitrate + if (disableAudio) 0 else 128_000
        val fixed = !keepOriginalResolution && videoWidth != null && videoHeight != null
        ElmeVexPlugin.postSuccessEvent(
            result,
            hashMapOf(
                "durationMs" to durationUs / 1000,
                "videoBitrate" to videoBitrate,
                "estimatedSizeBytes" to totalBitrate * durationUs / 8_000_000,
                "width" to if (fixed) videoWidth else null,
                "height" to if (fixed) videoHeight else null,
            ),
        )
    }
}
