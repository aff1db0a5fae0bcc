package app.storage

import android.content.Context
import android.os.Environment
import app.options.OutputFolder
import app.options.OutputLocation
import java.io.File

/**
 * Stand-in for the video compressor's shared storage (LightCompressor fork; [kind] 9 of a merged
 * class): the finished video is copied into the device's public [folder].
 */
class Media(val kind: Int, val folder: OutputFolder) : OutputLocation {
    override fun resolve(context: Context, file: File, name: String, copy: Boolean): File {
        if (!copy) return File(context.cacheDir, name)
        val target = File(Environment.getExternalStoragePublicDirectory(folder.directory), name)
        target.parentFile?.mkdirs()
        file.copyTo(target, overwrite = true)
        file.delete()
        return target
    }
}
