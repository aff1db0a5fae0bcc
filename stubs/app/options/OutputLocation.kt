package app.options

import android.content.Context
import java.io.File

/**
 * Stand-in for the video compressor's storage configuration (LightCompressor fork): the file to
 * write [name] to first (copy false, in the cache), or [file] copied to its place (copy true).
 */
interface OutputLocation {
    fun resolve(context: Context, file: File, name: String, copy: Boolean): File
}
