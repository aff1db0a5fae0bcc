package app.options

/** Stand-in for the video compressor's fixed output size (LightCompressor fork). */
class FixedResolution(val width: Double, val height: Double) : Resolution {
    override fun size(width: Int, height: Int) = Pair(this.width.toInt(), this.height.toInt())
}
