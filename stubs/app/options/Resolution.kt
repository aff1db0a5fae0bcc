package app.options

/** Stand-in for the video compressor's output size rule (LightCompressor fork): the size for a source of width x height. */
interface Resolution {
    fun size(width: Int, height: Int): Pair<Int, Int>
}
