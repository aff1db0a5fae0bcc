package app.options

/** Stand-in for the video compressor's default size rules (LightCompressor fork). */
object Defaults {
    /** The default: a source whose longer side is over 1280 is scaled down to 1280 on that side; a smaller one keeps its size. */
    object Original : Resolution {
        override fun size(width: Int, height: Int): Pair<Int, Int> {
            val longer = maxOf(width, height)
            if (longer <= 1280) return Pair(width, height)
            return Pair(width * 1280 / longer, height * 1280 / longer)
        }
    }
}
