package app.options

import android.os.Environment

/** Stand-in for the video compressor's shared-storage folders (LightCompressor fork). */
enum class OutputFolder(val directory: String) {
    movies(Environment.DIRECTORY_MOVIES), pictures(Environment.DIRECTORY_PICTURES), downloads(Environment.DIRECTORY_DOWNLOADS)
}
