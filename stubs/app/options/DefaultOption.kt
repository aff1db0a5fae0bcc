package app.options

import android.content.Context
import java.io.File

/** Stand-in for the video compressor's app-specific storage (LightCompressor fork): the app's files folder. */
class DefaultOption : OutputLocation {
    override fun resolve(context: Context, file: File, name: String, copy: Boolean): File {
        if (!copy) return File(context.cacheDir, name)
        val target = File(context.filesDir, name)
        file.copyTo(target, overwrite = true)
        file.delete()
        return target
    }
}
