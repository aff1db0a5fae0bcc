// Stand-ins for CameraX's Recorder (its audio level) and its error listener.
package recording

class VideoRecorder { @JvmField var audioLevel = 0.0 }

fun interface ErrorListener { fun accept(error: Throwable) }
