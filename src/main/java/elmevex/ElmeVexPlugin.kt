/*
 * Bridges Flutter method and event channels to an on-device video compression pipeline.
 * onMethodCall reads each call's arguments and turns them into quality, resolution, output
 * location, format, edit and notification settings. It then either hands the sources to
 * ImageCacheHelper.compress with a callback that carries the pending Result, or starts a new
 * thread for estimates, media info and thumbnails. onAttachedToEngine must run before any call,
 * because it sets the application context and channels that every handler uses. The activity is
 * needed only for permission requests, so it is checked before each use. Companion helpers parse
 * shared argument maps, post replies on the main looper and read track metadata with
 * MediaExtractor.
 */
package elmevex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel.Result as EventSender
import app.core.CompressionNotifier
import app.core.PermissionHelper
import app.dispatch.ResultTask
import dispatch.TaskRunner
import app.dispatch3.DispatchRunnable
import app.download.ImageCacheHelper
import app.download.VideoFormat
import app.download.VideoQuality
import app.events.SuccessTask
import app.options.CompressionConfig
import app.options.DefaultOption
import app.options.Defaults
import app.options.FixedResolution
import app.options.OutputFolder
import app.options.OutputLocation
import app.options.Resolution
import app.pigeon.CompressionCallback
import app.registry.Registry
import app.storage.Media
import com.gurfdev.light_compressor_v2.CompressionForegroundService
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * One instance serves the method channel, the main event stream and the batch event stream. Each
 * sink is set when a Dart listener subscribes and nulled when it cancels, so either may be null at
 * any moment.
 */
class ElmeVexPlugin : FlutterPlugin, MethodCallHandler, ActivityAware, StreamHandler {
  /**
   * Assigned in onAttachedToEngine. Being lateinit, it throws if read before the engine attaches.
   */
  lateinit var applicationContext: Context
  lateinit var channel: MethodChannel
  lateinit var eventChannel: EventChannel
  lateinit var batchEventChannel: EventChannel
  /**
   * Written only by onListen and onCancel of the "compression/stream" channel.
   */
  var eventSink: EventSink? = null
  /**
   * Written only by the anonymous handler on "compression/batch-stream".
   */
  var batchEventSink: EventSink? = null
  /**
   * Assigned only when an activity attaches. Every reader first checks ::activity.isInitialized,
   * because calls can arrive while no activity exists.
   */
  lateinit var activity: Activity

  val pending = Registry()

  /**
   * Starts one compression of a single local file. The path becomes a one-element URI list and
   * videoName the only save name, so names line up with sources by index. maxConcurrent is left
   * null because there is only one job. The Result and a new completion flag travel inside
   * CompressionCallback, so the reply comes later from that callback, not from this method.
   */
  fun compressVideo(
    path: String,
    result: Result,
    videoQuality: VideoQuality,
    isMinBitrateCheckEnabled: Boolean,
    videoBitrateInMbps: Int?,
    targetSizeBytes: Long?,
    twoPass: Boolean,
    videoFps: Int?,
    audioBitrate: Int?,
    audioSampleRate: Int?,
    disableAudio: Boolean,
    resolution: Resolution?,
    outputLocation: OutputLocation,
    videoName: String,
    notificationConfig: NotificationConfig?,
    videoFormat: VideoFormat,
    editConfig: EditConfig?,
    debugLogging: Boolean,
  ) {
    // Created fresh for each call. finishCompression acts only on the first compareAndSet from
    // false to true on such a flag, so each Result is answered at most once.
    val didComplete = AtomicBoolean(false)
    if (notificationConfig != null) {
      // Registered before the job starts, with the notification title and the video name as its
      // text.
      CompressionNotifier.register(applicationContext, notificationConfig.title, videoName)
    }
    ImageCacheHelper.compress(
      context = applicationContext,
      srcUris = listOf(Uri.fromFile(File(path))),
      outputLocation = outputLocation,
      config =
        CompressionConfig(
          videoQuality = videoQuality,
          isMinBitrateEnabled = isMinBitrateCheckEnabled,
          videoBitrateInMbps = videoBitrateInMbps,
          disableAudio = disableAudio,
          resolution = resolution,
          saveNames = listOf(videoName),
          videoFormat = videoFormat,
          targetSizeBytes = targetSizeBytes,
          videoFps = videoFps,
          audioBitrate = audioBitrate,
          audioSampleRate = audioSampleRate,
          twoPass = twoPass,
          trimStartMs = editConfig?.trimStartMs,
          trimEndMs = editConfig?.trimEndMs,
          rotationDegrees = editConfig?.rotationDegrees,
          brightness = editConfig?.brightness,
          contrast = editConfig?.contrast,
          saturation = editConfig?.saturation,
          maxConcurrent = null,
          debugLogging = debugLogging,
        ),
      callback =
        CompressionCallback(
          plugin = this,
          config = notificationConfig,
          videoName = videoName,
          path = path,
          didComplete = didComplete,
          result = result,
        ),
    )
  }

  /**
   * Notification posting became a runtime permission on API 33, so older versions return at once.
   * The request does not wait for the user's answer, and the caller goes on whatever the outcome.
   */
  fun requestNotificationPermission() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
    if (!::activity.isInitialized) return
    val permission = "android.permission.POST_NOTIFICATIONS"
    if (PermissionHelper.checkSelfPermission(activity, permission) ==
      PackageManager.PERMISSION_GRANTED
    ) {
      return
    }
    PermissionHelper.requestPermissions(activity, arrayOf(permission), 3)
  }

  /**
   * Dispatches on the method name. Compression calls reply later through callbacks. Estimate,
   * media info and thumbnail calls each reply from a new thread. isCompressing, cancelCompression
   * and clearCache reply before returning, and unknown names get notImplemented.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "startCompression" -> {
        // The !! arguments are required. A missing or null value throws NullPointerException here,
        // before any permission request or compression starts.
        val path = call.argument<String>("path")!!
        val videoName = call.argument<String>("videoName")!!
        val isMinBitrateCheckEnabled = call.argument<Boolean>("isMinBitrateCheckEnabled")!!
        val isSharedStorage = call.argument<Boolean>("isSharedStorage")!!
        val disableAudio = call.argument<Boolean>("disableAudio")!!
        val keepOriginalResolution = call.argument<Boolean>("keepOriginalResolution")!!
        val videoBitrateInMbps = call.argument<Int?>("videoBitrateInMbps")
        // Read as Number and widened to Long, because the Flutter codec sends values that fit in
        // 32 bits as Int and larger ones as Long. For example, 5000000 arrives as Int and
        // 5000000000 as Long.
        val targetSizeBytes = call.argument<Number?>("targetSizeBytes")?.toLong()
        val twoPass = call.argument<Boolean?>("twoPass") ?: false
        val videoFps = call.argument<Int?>("videoFps")
        val audioBitrateArg = call.argument<Int?>("audioBitrate")
        val audioSampleRateArg = call.argument<Int?>("audioSampleRate")
        val videoHeight = call.argument<Int?>("videoHeight")
        val videoWidth = call.argument<Int?>("videoWidth")
        val saveAt = call.argument<String>("saveAt")!!

        // Any unrecognised string falls back to MEDIUM rather than raising an error.
        val videoQuality =
          when (call.argument<String>("videoQuality")!!) {
            "very_low" -> VideoQuality.VERY_LOW
            "very_high" -> VideoQuality.VERY_HIGH
            "low" -> VideoQuality.LOW
            "medium" -> VideoQuality.MEDIUM
            "high" -> VideoQuality.HIGH
              else -> VideoQuality.MEDIUM
            }
        // keepOriginalResolution wins even when sizes are given, and yields null. Width 1280 with
        // height 720 becomes FixedResolution(1280.0, 720.0). If only one size is sent, or neither,
        // Defaults.Original is used.
        val resolution: Resolution? =
          if (keepOriginalResolution) {
            null
          } else if (videoWidth != null && videoHeight != null) {
            FixedResolution(videoWidth.toDouble(), videoHeight.toDouble())
          } else {
            Defaults.Original
          }
        // Shared storage picks a folder from saveAt, and unrecognised names go to movies.
        // Otherwise DefaultOption is used.
        val saveLocation: OutputLocation =
          if (isSharedStorage) {
            Media(
              9,
              when (saveAt) {
                "Movies" -> OutputFolder.movies
                "Pictures" -> OutputFolder.pictures
                "Downloads" -> OutputFolder.downloads
                  else -> OutputFolder.movies
                },
              )
            } else {
              DefaultOption()
            }

        // Any background map enables notifications and triggers the notification permission
        // request.
        val notificationConfig = parseNotificationConfig(call)
        if (notificationConfig != null) {
          requestNotificationPermission()
        }
        val videoFormat = parseVideoFormat(call)
        val editConfig = parseEditConfig(call)
        val debugLogging = call.argument<Boolean?>("debugLogging") ?: false

        // All three branches below end in the same compressVideo call. They differ only in which
        // storage permission, if any, is requested first.
        if (isSharedStorage) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = "android.permission.READ_MEDIA_VIDEO"
            // The permission is requested only when an activity is attached, it is not granted and
            // no rationale should be shown. The request does not wait for the user's answer, and
            // compression starts right away.
            if (::activity.isInitialized &&
              PermissionHelper.checkSelfPermission(activity, permission) !=
              PackageManager.PERMISSION_GRANTED &&
              !PermissionHelper.shouldShowRationale(activity, permission)
            ) {
              PermissionHelper.requestPermissions(activity, arrayOf(permission), 2)
            }
            compressVideo(
              path,
              result,
              videoQuality,
              isMinBitrateCheckEnabled,
              videoBitrateInMbps,
              targetSizeBytes,
              twoPass,
              videoFps,
              audioBitrateArg,
              audioSampleRateArg,
              disableAudio,
              resolution,
              saveLocation,
              videoName,
              notificationConfig,
              videoFormat,
              editConfig,
              debugLogging,
            )
            return
          }
          // Below API 33, the legacy read/write storage pair is requested together, at most once,
          // if either one is missing and an activity is attached.
          val permissions =
            arrayOf(
              android.Manifest.permission.READ_EXTERNAL_STORAGE,
              android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
          // Grant state is checked against applicationContext, but the request goes through the
          // activity.
          for (permission in permissions) {
            if (::activity.isInitialized &&
              PermissionHelper.checkSelfPermission(applicationContext, permission) !=
              PackageManager.PERMISSION_GRANTED
            ) {
              PermissionHelper.requestPermissions(activity, permissions, 1)
              break
            }
          }
          compressVideo(
            path,
            result,
            videoQuality,
            isMinBitrateCheckEnabled,
            videoBitrateInMbps,
            targetSizeBytes,
            twoPass,
            videoFps,
            audioBitrateArg,
            audioSampleRateArg,
            disableAudio,
            resolution,
            saveLocation,
            videoName,
            notificationConfig,
            videoFormat,
            editConfig,
            debugLogging,
          )
          return
        }
        // Non-shared output makes no storage permission request.
        compressVideo(
          path,
          result,
          videoQuality,
          isMinBitrateCheckEnabled,
          videoBitrateInMbps,
          targetSizeBytes,
          twoPass,
          videoFps,
          audioBitrateArg,
          audioSampleRateArg,
          disableAudio,
          resolution,
          saveLocation,
          videoName,
          notificationConfig,
          videoFormat,
          editConfig,
          debugLogging,
        )
      }

      "getCompressionEstimate" -> {
        // Unlike startCompression, this branch validates the path, replying VIDEO_NOT_FOUND for a
        // null or empty value, and gives the other arguments defaults.
        val path = call.argument<String>("path")
        if (path.isNullOrEmpty()) {
          result.error("VIDEO_NOT_FOUND", "No video path was provided.", null)
          return
        }
        val keepOriginalResolution =
          call.argument<Boolean>("keepOriginalResolution") ?: false
        val videoWidth = call.argument<Int?>("videoWidth")
        val videoHeight = call.argument<Int?>("videoHeight")
        val videoBitrateInMbps = call.argument<Int?>("videoBitrateInMbps")
        val disableAudio = call.argument<Boolean>("disableAudio") ?: false
        // A null videoQuality falls to the else branch, giving MEDIUM.
        val videoQuality =
          when (call.argument<String>("videoQuality")) {
            "very_low" -> VideoQuality.VERY_LOW
            "very_high" -> VideoQuality.VERY_HIGH
            "low" -> VideoQuality.LOW
            "medium" -> VideoQuality.MEDIUM
            "high" -> VideoQuality.HIGH
              else -> VideoQuality.MEDIUM
            }
        // A new plain thread per call keeps metadata reading off the thread that delivers method
        // calls. EstimateTask receives this plugin and the Result so it can reply.
        Thread(
          EstimateTask(
            path,
            this,
            result,
            keepOriginalResolution,
            videoWidth,
            videoHeight,
            videoBitrateInMbps,
            videoQuality,
            disableAudio,
          ),
        ).start()
      }

      "getMediaInfo" -> {
        val path = call.argument<String>("path")
        if (path.isNullOrEmpty()) {
          result.error("VIDEO_NOT_FOUND", "No video path was provided.", null)
          return
        }
        // Starts one thread per request, with no pool or limit on how many run at the same time.
        Thread(DispatchRunnable(path, this, result)).start()
      }

      "getVideoThumbnail" -> {
        val path = call.argument<String>("path")
        if (path.isNullOrEmpty()) {
          result.error("VIDEO_NOT_FOUND", "No video path was provided.", null)
          return
        }
        // Clamping turns -500 into 0 and a quality of 150 into 100. Missing values give position 0
        // ms and quality 50.
        val positionMs = (call.argument<Int?>("positionInMs") ?: 0).coerceAtLeast(0)
        val quality = (call.argument<Int?>("quality") ?: 50).coerceIn(0, 100)
        Thread(
          ThumbnailTask(
            path,
            this,
            result,
            positionMs,
            quality,
          ),
        ).start()
      }

      "getVideoThumbnails" -> {
        val path = call.argument<String>("path")
        if (path.isNullOrEmpty()) {
          result.error("VIDEO_NOT_FOUND", "No video path was provided.", null)
          return
        }
        // A missing list becomes empty and is still handed to TaskRunner; it is not rejected here.
        val requests = call.argument<List<Map<String, Any>>>("requests") ?: emptyList()
        Thread(TaskRunner(path, this, result, requests)).start()
      }

      "isCompressing" -> {
        // With no tracked jobs, any returns false.
        result.success(ImageCacheHelper.activeJobs.any { it.isRunning })
      }

      "cancelCompression" -> {
        // Replies null as soon as cancellation is requested. It does not wait for the jobs to
        // stop.
        ImageCacheHelper.cancelAll()
        result.success(null)
      }

      "clearCache" -> {
        // Only top-level .mp4 and .jpg files in the cache directory are deleted, and other files
        // and subdirectories stay. The return value of delete is not checked, so the reply is true
        // unless an exception is thrown.
        try {
          val cacheDir = applicationContext.cacheDir
          if (cacheDir != null && cacheDir.isDirectory) {
            // listFiles returns null when the directory cannot be read, and the safe call then
            // skips the loop.
            cacheDir.listFiles()?.forEach { file ->
              if (file.name.endsWith(".mp4") || file.name.endsWith(".jpg")) {
                file.delete()
              }
            }
          }
          result.success(true)
        } catch (e: Exception) {
          result.error("CLEAR_CACHE_FAILED", e.message, null)
        }
      }

      "startBatchCompression" -> {
        // Paths and names are paired by index. An empty list, or lists of unequal length, get an
        // empty list reply instead of an error. For example, three paths with two names reply [].
        val paths = call.argument<List<String>>("paths") ?: emptyList()
        val videoNames = call.argument<List<String>>("videoNames") ?: emptyList()
        if (paths.isEmpty() || paths.size != videoNames.size) {
          result.success(emptyList<Map<String, Any>?>())
          return
        }
        // Unlike startCompression, every flag here has a default: min bitrate check on, shared
        // storage on, audio kept, and saveAt Movies.
        val isMinBitrateCheckEnabled = call.argument<Boolean?>("isMinBitrateCheckEnabled") ?: true
        val isSharedStorage = call.argument<Boolean?>("isSharedStorage") ?: true
        val disableAudio = call.argument<Boolean?>("disableAudio") ?: false
        val keepOriginalResolution = call.argument<Boolean?>("keepOriginalResolution") ?: false
        val videoBitrateInMbps = call.argument<Int?>("videoBitrateInMbps")
        val targetSizeBytes = call.argument<Number?>("targetSizeBytes")?.toLong()
        val twoPass = call.argument<Boolean?>("twoPass") ?: false
        val videoFps = call.argument<Int?>("videoFps")
        val audioBitrateArg = call.argument<Int?>("audioBitrate")
        val audioSampleRateArg = call.argument<Int?>("audioSampleRate")
        val videoHeight = call.argument<Int?>("videoHeight")
        val videoWidth = call.argument<Int?>("videoWidth")
        val saveAt = call.argument<String?>("saveAt") ?: "Movies"
        val videoQuality =
          when (call.argument<String>("videoQuality")) {
            "very_low" -> VideoQuality.VERY_LOW
            "very_high" -> VideoQuality.VERY_HIGH
            "low" -> VideoQuality.LOW
            "medium" -> VideoQuality.MEDIUM
            "high" -> VideoQuality.HIGH
              else -> VideoQuality.MEDIUM
            }
        val resolution: Resolution? =
          if (keepOriginalResolution) {
            null
          } else if (videoWidth != null && videoHeight != null) {
            FixedResolution(videoWidth.toDouble(), videoHeight.toDouble())
          } else {
            Defaults.Original
          }
        val saveLocation: OutputLocation =
          if (isSharedStorage) {
            Media(
              9,
              when (saveAt) {
                "Movies" -> OutputFolder.movies
                "Pictures" -> OutputFolder.pictures
                "Downloads" -> OutputFolder.downloads
                  else -> OutputFolder.movies
                },
              )
            } else {
              DefaultOption()
            }
        // Parsed once and shared by every file in the batch. Notifications and edits therefore
        // apply to all sources alike.
        val notificationConfig = parseNotificationConfig(call)
        if (notificationConfig != null) {
          requestNotificationPermission()
        }
        val editConfig = parseEditConfig(call)

        // Both arrays are sized to the path count, one slot per source. They go to
        // BatchProgressCallback together with that count as totalCount.
        val results = arrayOfNulls<Map<String, Any>>(paths.size)
        val batchProgressByIndex = FloatArray(paths.size)
        // A mutable boolean holder shared by reference with the callback, in place of the
        // AtomicBoolean used for single jobs.
        val didComplete = Ref.BooleanRef()
        // Bound to the main looper, so the callback can post work onto the main thread.
        val handler = Handler(Looper.getMainLooper())
        if (notificationConfig != null) {
          // The notifier starts with a count text, for example "0 / 3" for three paths.
          CompressionNotifier.register(applicationContext, notificationConfig.title, "0 / ${paths.size}")
        }
        // All sources go to one compress call, with maxConcurrent taken from the arguments. A null
        // maxConcurrent passes through unchanged.
        ImageCacheHelper.compress(
          context = applicationContext,
          srcUris = paths.map { Uri.fromFile(File(it)) },
          outputLocation = saveLocation,
          config =
            CompressionConfig(
              videoQuality = videoQuality,
              isMinBitrateEnabled = isMinBitrateCheckEnabled,
              videoBitrateInMbps = videoBitrateInMbps,
              disableAudio = disableAudio,
              resolution = resolution,
              saveNames = videoNames,
              videoFormat = parseVideoFormat(call),
              targetSizeBytes = targetSizeBytes,
              videoFps = videoFps,
              audioBitrate = audioBitrateArg,
              audioSampleRate = audioSampleRateArg,
              twoPass = twoPass,
              trimStartMs = editConfig?.trimStartMs,
              trimEndMs = editConfig?.trimEndMs,
              rotationDegrees = editConfig?.rotationDegrees,
              brightness = editConfig?.brightness,
              contrast = editConfig?.contrast,
              saturation = editConfig?.saturation,
              maxConcurrent = call.argument<Int?>("maxConcurrent"),
              debugLogging = call.argument<Boolean?>("debugLogging") ?: false,
            ),
          callback =
            BatchProgressCallback(
              handler = handler,
              totalCount = results.size,
              batchProgressByIndex = batchProgressByIndex,
              plugin = this,
              config = notificationConfig,
              didComplete = didComplete,
              paths = paths,
              results = results,
              result = result,
            ),
        )
      }
      else -> result.notImplemented()
    }
  }

  /**
   * Must run before any channel traffic, since it sets applicationContext and registers the
   * handlers. The main event channel uses this object, while the batch channel uses a separate
   * handler that only writes batchEventSink.
   */
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
    applicationContext = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "light_compressor")
    channel.setMethodCallHandler(this)
    eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "compression/stream")
    eventChannel.setStreamHandler(this)
    batchEventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "compression/batch-stream")
    batchEventChannel.setStreamHandler(
      object : StreamHandler {
        override fun onListen(arguments: Any?, events: EventSink?) {
          batchEventSink = events
        }

        override fun onCancel(arguments: Any?) {
          batchEventSink = null
        }
      },
    )
  }

  /**
   * Unregisters all three handlers, so the engine stops routing calls and stream listens here.
   */
  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    eventChannel.setStreamHandler(null)
    batchEventChannel.setStreamHandler(null)
  }

  /**
   * Used later as the host for permission checks and requests.
   */
  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromActivityForConfigChanges() = Unit

  /**
   * After a configuration change, the new activity replaces the old one.
   */
  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromActivity() = Unit

  /**
   * Only the latest listener is kept, and a second onListen replaces the first sink.
   */
  override fun onListen(arguments: Any?, events: EventSink?) {
    eventSink = events
  }

  override fun onCancel(arguments: Any?) {
    eventSink = null
  }

  /**
   * Static helpers that worker threads and callbacks can reach without holding the plugin
   * instance.
   */
  companion object {
    @JvmStatic
    fun postSuccessEvent(
      eventSink: EventSender,
      data: Serializable,
    ) {
      // Each call creates a main-looper Handler and posts a SuccessTask, so the reply runs on the
      // platform thread, whichever thread calls this.
      android.os.Handler(android.os.Looper.getMainLooper())
        .post(SuccessTask(eventSink, data, 1))
    }

    @JvmStatic
    fun postErrorEvent(
      eventSink: EventSender,
      code: String,
      message: String,
    ) {
      // Same main-looper posting as postSuccessEvent, but it carries an error code and message.
      android.os.Handler(android.os.Looper.getMainLooper())
        .post(ResultTask(eventSink, code, message, 24))
    }

    /**
     * Without an edit map this returns null, and every edit field in the config is then null. Each
     * entry is read as Number, so Int, Long or Double from Dart all work; for example 1500 becomes
     * 1500L. A value of another type, such as a string, becomes null instead of throwing.
     */
    fun parseEditConfig(call: MethodCall): EditConfig? {
      val edit = call.argument<Map<String, Any?>>("edit") ?: return null
      return EditConfig(
        trimStartMs = (edit["trimStartMs"] as? Number)?.toLong(),
        trimEndMs = (edit["trimEndMs"] as? Number)?.toLong(),
        rotationDegrees = (edit["rotationDegrees"] as? Number)?.toInt(),
        brightness = (edit["brightness"] as? Number)?.toDouble(),
        contrast = (edit["contrast"] as? Number)?.toDouble(),
        saturation = (edit["saturation"] as? Number)?.toDouble(),
      )
    }

    /**
     * Only the exact string "h265" selects H265. Null or any other value gives H264.
     */
    fun parseVideoFormat(call: MethodCall): VideoFormat =
      when (call.argument<String>("videoFormat")) {
        "h265" -> VideoFormat.H265
        else -> VideoFormat.H264
      }

    /**
     * Any background map, even an empty one, turns notifications on. A missing or non-string
     * notificationTitle gives "Compressing video".
     */
    fun parseNotificationConfig(call: MethodCall): NotificationConfig? {
      val background = call.argument<Map<String, Any?>>("background") ?: return null
      return NotificationConfig(
        title = background["notificationTitle"] as? String ?: "Compressing video",
      )
    }

    /**
     * Completes a single-file job exactly once per flag. When a notification config exists, it
     * resets CompressionForegroundService's shared static title, text, progress (to -1) and last
     * update time, then stops the service. After that the reply is posted to the main looper,
     * whether or not notifications were used.
     */
    fun finishCompression(
      didComplete: AtomicBoolean,
      config: NotificationConfig?,
      plugin: ElmeVexPlugin,
      result: Result,
      data: Map<String, Any>?,
    ) {
      // Only the first caller with a given flag gets true here. For example, a success followed by
      // a late error for the same job replies only once.
      if (didComplete.compareAndSet(false, true)) {
        if (config != null) {
          // Reset the foreground notification state and stop the service.
          val context = plugin.applicationContext
          CompressionForegroundService.currentTitle = null
          CompressionForegroundService.currentText = null
          CompressionForegroundService.currentProgress = -1
          CompressionForegroundService.lastUpdateTime = 0L
          context.stopService(Intent(context, CompressionForegroundService::class.java))
        }
        // Flutter results must be delivered on the platform thread, so the reply is posted rather
        // than sent from the calling thread.
        android.os.Handler(android.os.Looper.getMainLooper()).post(
          ResultTask(result, plugin, data, 23),
        )
      }
    }

    /** Returns the duration in microseconds and the bitrate of the first video track, if known. */
    @JvmStatic
    fun readVideoInfo(path: String): Pair<Long?, Int?> {
      // The first track whose MIME type starts with "video/" decides the result, and tracks with
      // no MIME type are skipped. A missing key gives null for that field only. No video track, or
      // any exception, gives (null, null).
      val extractor = MediaExtractor()
      return try {
        extractor.setDataSource(path)
        for (i in 0 until extractor.trackCount) {
          val format = extractor.getTrackFormat(i)
          val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
          if (mime.startsWith("video/")) {
            val durationUs =
              if (format.containsKey(MediaFormat.KEY_DURATION)) {
                format.getLong(MediaFormat.KEY_DURATION)
              } else {
                null
              }
            val bitrate =
              if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                format.getInteger(MediaFormat.KEY_BIT_RATE)
              } else {
                null
              }
            // Returning from inside try still runs finally, so the extractor is released on this
            // path too.
            return Pair(durationUs, bitrate)
          }
        }
        Pair(null, null)
      } catch (e: Exception) {
        Pair(null, null)
      } finally {
        // Errors during release are swallowed, so they never replace the value already being
        // returned.
        try {
          extractor.release()
        } catch (_: Exception) {
        }
      }
    }
  }
}
