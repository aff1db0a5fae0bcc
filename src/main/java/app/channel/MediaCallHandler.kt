/*
 * Serves one of three channel roles chosen by kind. Kind 0 plays a short success sound through a
 * single MediaPlayer kept on the activity. Kind 1 runs text recognition on an image file and
 * answers from task listeners on the main thread. Any other kind reports storage space, or starts
 * a background thread to probe a video or audio file. The recognition and probe paths pass result
 * on to callbacks instead of answering it here.
 */
package app.channel

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognizer
import io.flutter.FlutterInjector
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import plugin.camera.ChannelHandler
import reply.FailureListener
import ru.galteria.app.MainActivity
import java.io.File

class MediaCallHandler(
    private val activity: MainActivity,
    private val kind: Int
) : MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: Result) {
        when (kind) {
            0 -> {
                if (call.method != "play") {
                    result.notImplemented()
                    return
                }

                val sound = call.arguments as? String
                // Unknown sound names, a non-string argument and a silent ringer all return
                // success with no sound, so the Dart side never gets an error for them.
                if (sound !in listOf("topup", "payment") || !activity.isRingerOn()) {
                    result.success(null)
                    return
                }

                // Releasing the earlier player first keeps at most one alive, so a quick second
                // call cuts off the earlier sound instead of overlapping it.
                activity.player?.release()
                activity.player = null
                val player = MediaPlayer()
                try {
                    player.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
                    )
                    // Maps the asset path to the key under which it is packaged in the APK
                    val assetPath = FlutterInjector.instance().flutterLoader()
                        .getLookupKeyForAsset("assets/payments/success_$sound.wav")
                    activity.assets.openFd(assetPath).use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                    // Stored before prepareAsync so the player stays reachable through
                    // activity.player while it prepares and plays.
                    activity.player = player
                    player.setOnPreparedListener(PlayerPreparedListener(activity))
                    player.setOnCompletionListener(PlayerCompletionListener(activity))
                    player.setOnErrorListener(PlayerErrorListener(activity))
                    player.prepareAsync()
                } catch (_: Exception) {
                    // On any setup failure this player is released, and the shared field is
                    // cleared only if it still points at this instance.
                    player.release()
                    if (activity.player === player) {
                        activity.player = null
                    }
                }

                // Replies at once while playback goes on asynchronously, so success does not mean
                // the sound was actually heard.
                result.success(null)
            }

            1 -> {
                if (call.method != "recognize") {
                    result.notImplemented()
                    return
                }

                val path = call.argument<String>("path")
                // A null or blank path is rejected before any file access.
                if (path.isNullOrBlank()) {
                    result.error("invalid_arguments", "Image path is required.", null)
                    return
                }

                try {
                    // fromFilePath throws if the file can't be read, which lands in the
                    // image_unavailable reply; recognition success and failure are reported later
                    // by the listeners, both on the main thread.
                    val image = InputImage.fromFilePath(activity, Uri.fromFile(File(path)))
                    (activity.recognizerLazy.value as TextRecognizer).process(image)
                        .addOnSuccessListener(
                            TaskExecutors.MAIN_THREAD,
                            ChannelHandler(9, CallbackAction(0, image, result))
                        )
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD, FailureListener(result, 1))
                } catch (error: Exception) {
                    result.error("image_unavailable", error.message, null)
                }
            }

            else -> {
                // storageInfo takes no arguments, so it is matched before the path check that the
                // other methods here need.
                when (call.method) {
                    "storageInfo" -> {
                        // usableSpace counts the bytes this app may still write on the volume
                        // holding filesDir, which can be less than the free space.
                        val dir = activity.filesDir
                        result.success(
                            mapOf(
                                "freeBytes" to dir.usableSpace,
                                "totalBytes" to dir.totalSpace
                            )
                        )
                    }

                    else -> {
                        val path = call.argument<String>("path")
                        if (path.isNullOrBlank()) {
                            result.error("invalid_arguments", "Media path is required.", null)
                        } else {
                            // Each probe runs on a new thread so file inspection doesn't block the
                            // calling thread; 0 selects video and 1 audio, and the task keeps
                            // result to reply later.
                            when (call.method) {
                                "inspectVideo" -> Thread(MediaProbeTask(path, activity, result, 0)).start()
                                "inspectAudio" -> Thread(MediaProbeTask(path, activity, result, 1)).start()
                                else -> result.notImplemented()
                            }
                        }
                    }
                }
            }
        }
    }
}
