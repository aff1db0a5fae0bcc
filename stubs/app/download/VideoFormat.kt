package app.download

/** Stand-in for the video compressor's output codecs (LightCompressor fork), with ffmpeg's encoder for each. */
enum class VideoFormat(val encoder: String) {
    H264("libx264"), H265("libx265")
}
