package app.download

/**
 * Stand-in for the video compressor's quality levels (LightCompressor fork): each keeps a share
 * of the source video's bitrate.
 */
enum class VideoQuality(val bitrateShare: Double) {
    VERY_LOW(0.1), LOW(0.2), MEDIUM(0.3), HIGH(0.45), VERY_HIGH(0.6)
}
