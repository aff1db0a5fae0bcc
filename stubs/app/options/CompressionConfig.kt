package app.options

import app.download.VideoFormat
import app.download.VideoQuality

/**
 * Stand-in for the video compressor's configuration (LightCompressor fork). A null resolution
 * keeps the source size; saveNames holds one output name a video.
 */
class CompressionConfig(
    val videoQuality: VideoQuality,
    val isMinBitrateEnabled: Boolean,
    val videoBitrateInMbps: Int?,
    val disableAudio: Boolean,
    val resolution: Resolution?,
    val saveNames: List<String>,
    val videoFormat: VideoFormat,
    val targetSizeBytes: Long?,
    val videoFps: Int?,
    val audioBitrate: Int?,
    val audioSampleRate: Int?,
    val twoPass: Boolean,
    val trimStartMs: Long?,
    val trimEndMs: Long?,
    val rotationDegrees: Int?,
    val brightness: Double?,
    val contrast: Double?,
    val saturation: Double?,
    val maxConcurrent: Int?,
    val debugLogging: Boolean,
)
