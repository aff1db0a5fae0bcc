/*
 * Wraps many unrelated jobs in one Runnable: each instance holds an owner, three untyped argument
 * slots and an integer kind, and run() casts the slots to the types that kind expects before doing
 * the work. The secondary constructors fix the slot layout and kind for PDF page rendering (2),
 * video thumbnails (9) and download progress (10), while the general constructors leave the kind
 * to the caller. Jobs include writing a file and replying on a message channel, launching
 * activities, reporting method-channel errors, and forwarding WebView and camera callbacks. The
 * runnable has no state of its own beyond these five values, so the thread it runs on is chosen by
 * whoever posts it.
 */
package dispatch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.MediaMetadataRetriever
import android.media.RingtoneManager
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.ParcelFileDescriptor
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import io.flutter.plugin.common.MethodCall

import s7.ReplyCallback

import io.flutter.plugin.common.BasicMessageChannel

import app.core.CompressionNotifier

import io.flutter.plugin.common.MethodChannel.Result as MethodResult
import results.MethodResultWrapper

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.BasicMessageChannel.Reply

import session.CameraCallbackRegistry
import session.CameraSessionConfig

import io.appmetrica.analytics.impl.I0
import io.appmetrica.analytics.impl.O0
import io.appmetrica.analytics.plugins.PluginErrorDetails

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.concurrent.Executor

import elmevex.ElmeVexPlugin
import elmevex.NotificationConfig

import app.download.DownloadProgress

import plugin.camera.InstanceManager

import printing.ErrorRunnable
import printing.PageRunnable
import printing.PdfPrinter

import ru.ok.tracer.lite.crash.report.TracerCrashReportLite

import capture.ChannelError

import webview.CallbackReply
import webview.MissingInstanceException
import webview.WebViewClientProxy

/**
 * Runs one of several small tasks, chosen by [kind], on the given arguments.
 */
class TaskRunner(private val owner: Any?, private val firstArg: Any?, private val secondArg: Any?, private val thirdArg: Any?, private val kind: Int) : Runnable {

    /**
     * Stores the plugin as owner, the result in firstArg, the path in secondArg and the position
     * maps in thirdArg, which is the layout kind 9 casts back out.
     */
    constructor(videoPath: String?, plugin: ElmeVexPlugin?, result: MethodResult?, positions: List<*>?) :
        this(plugin, result, videoPath, positions, 9)

    /**
     * Swaps the two middle parameters into the primary order, so the String given second lands in
     * secondArg; kinds 4, 5, 7 and 8 read secondArg as the first value they pass on.
     */
    constructor(owner: Any?, secondArg: String?, firstArg: Serializable?, thirdArg: Any?, kind: Int) :
        this(owner, firstArg, secondArg, thirdArg, kind)

    /**
     * Puts the page list in firstArg, the scale in secondArg and the PDF bytes in thirdArg,
     * matching the casts in kind 2.
     */
    constructor(printer: PdfPrinter?, bytes: ByteArray?, pages: ArrayList<Int>?, scale: Double?) :
        this(printer, pages, scale, bytes, 2)

    /**
     * Routes progress to firstArg, the task id to secondArg and the notification config to
     * thirdArg for kind 10.
     */
    constructor(plugin: ElmeVexPlugin?, progress: DownloadProgress?, notificationConfig: NotificationConfig?, taskId: String?) :
        this(plugin, progress, taskId, notificationConfig, 10)

    /**
     * Every branch casts owner and the three slots without checks, so a kind paired with the wrong
     * argument types fails with a ClassCastException when run.
     */
    override fun run() {
        // Only kind 2 sets this; it stays null when rendering finishes without an exception.
        var errorMessage: String? = null
        when (kind) {
            0 -> {
                val fileStore = owner as FileStore
                val reply = firstArg as Reply<Any>
                val filename = secondArg as String
                val bytes = thirdArg as ByteArray

                try {
                    // If the write throws, the reply is sent with null and the method returns, so
                    // respond is reached only after a successful write.
                    fileStore.writeFile(filename, bytes)
                } catch (e: Throwable) {
                    // The file was not saved, so the reply carries no name.
                    reply.reply(null)
                    return
                }
                fileStore.respond(reply, filename)
            }
            1 -> {
                val uri = firstArg as Uri
                val resultSink = secondArg as ResultSink
                val result = thirdArg as MethodResult
                (owner as Activity).startActivity(Intent(Intent.ACTION_VIEW, uri))
                resultSink.complete(result, null)
            }
            2 -> {
                val printer = owner as PdfPrinter
                val pagesList = firstArg as ArrayList<Int>?
                val scale = secondArg as Double
                val bytes = thirdArg as ByteArray
                try {
                    // PdfRenderer needs a seekable file descriptor, so the bytes are first written
                    // to a temporary file in the cache directory.
                    val file = File.createTempFile("printing", null, printer.context.cacheDir)
                    val outputStream = FileOutputStream(file)
                    outputStream.write(bytes)
                    outputStream.close()
                    val inputStream = FileInputStream(file)
                    // The duplicated descriptor keeps the file's data readable after the delete
                    // below, so the temporary file can be removed before any page is rendered.
                    val descriptor = ParcelFileDescriptor.dup(inputStream.fd)
                    val pdfRenderer = PdfRenderer(descriptor)
                    if (!file.delete()) Log.e("PDF", "Unable to delete temporary file")

                    // With a null page list every page from 0 to pageCount minus one is rendered;
                    // otherwise only the listed page indexes are rendered, in list order.
                    val size = pagesList?.size ?: pdfRenderer.pageCount
                    for (i in 0..<size) {
                        val page = pdfRenderer.openPage(if (pagesList == null) i else pagesList[i])
                        // Output size is the page size times scale and truncated, e.g. a 612 by
                        // 792 page at scale 2.0 gives a 1224 by 1584 bitmap.
                        val width = (page.width * scale).toInt()
                        val height = (page.height * scale).toInt()
                        val matrix = Matrix()
                        matrix.setScale(scale.toFloat(), scale.toFloat())
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        page.render(bitmap, null, matrix, 1)
                        page.close()
                        // ARGB_8888 uses 4 bytes per pixel, so the 1224 by 1584 example needs 1224
                        // * 4 * 1584 = 7,755,264 bytes.
                        val buffer = ByteBuffer.allocate(width * 4 * height)
                        bitmap.copyPixelsToBuffer(buffer)
                        bitmap.recycle()
                        // Each page's pixels are handed to the main thread as soon as they are
                        // ready; the bitmap is already recycled because its pixels have been
                        // copied into the buffer.
                        Handler(Looper.getMainLooper()).post(PageRunnable(printer, buffer, width, height))
                    }
                    pdfRenderer.close()
                    inputStream.close()
                } catch (e3: Exception) {
                    e3.printStackTrace()
                    errorMessage = e3.message
                }
                // Posted after every page on the same main looper, so it runs after the page
                // runnables; it is posted whether or not an exception occurred, and errorMessage
                // is null on success.
                Handler(Looper.getMainLooper()).post(ErrorRunnable(printer, errorMessage, 1))
            }
            // Registers the camera session config with the given executor and channel on the owner
            // registry.
            3 -> (owner as CameraCallbackRegistry).register(firstArg as CameraSessionConfig?, secondArg as Executor?, thirdArg as BasicMessageChannel<Long>?)
            4 -> I0.a(owner as I0?, secondArg as String?, firstArg as String?, thirdArg as String?)
            5 -> O0.a(owner as O0?, secondArg as String?, firstArg as String?, thirdArg as PluginErrorDetails?)
            6 -> {
                val pickerRequest = firstArg as PickerRequest
                val type = secondArg as String
                val channelArgs = thirdArg as MethodCall
                val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                // The type is matched case-insensitively, so "Alarm" selects TYPE_ALARM, and any
                // unknown string falls back to TYPE_ALL.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, when (type.lowercase()) {
                    "notification" -> RingtoneManager.TYPE_NOTIFICATION
                    "alarm" -> RingtoneManager.TYPE_ALARM
                    "ringtone" -> RingtoneManager.TYPE_RINGTONE
                    else -> RingtoneManager.TYPE_ALL
                })

                // A missing existingUri argument leaves the picker with no preselected tone
                // instead of parsing null.
                val existingUri = channelArgs.argument("existingUri") as String?
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                    if (existingUri == null) null else Uri.parse(existingUri)
                )
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
                (owner as Activity).startActivityForResult(intent, pickerRequest.requestCode)
            }
            7 -> TracerCrashReportLite.b(owner as TracerCrashReportLite, secondArg as String?, firstArg as Throwable?, thirdArg as String?)
            // Reports a method-channel error with secondArg as the code, firstArg as the message
            // and thirdArg as the details.
            8 -> (owner as MethodResult).error(secondArg as String?, firstArg as String?, thirdArg)
            9 -> {
                val videoPath = secondArg as String
                val plugin = owner as ElmeVexPlugin
                val result = firstArg as MethodResult
                val positionsMap = thirdArg as List<Map<String, Any>>
                val retriever = MediaMetadataRetriever()
                try {
                    val file = File(videoPath)
                    // A missing file is reported once as VIDEO_NOT_FOUND and no frames are read.
                    if (!file.exists()) {
                        ElmeVexPlugin.postErrorEvent(result, "VIDEO_NOT_FOUND", "The video file was not found: $videoPath")
                    } else {
                        retriever.setDataSource(file.absolutePath)
                        val paths = ArrayList<String>(positionsMap.size)
                        var i = 0
                        for (positionMap in positionsMap) {
                            val positionMap = positionMap as Map<*, *>
                            // A missing or non-numeric positionInMs becomes 0, and a negative one
                            // is clamped to 0 on the next line.
                            val position = (positionMap["positionInMs"] as? Number)?.toInt() ?: 0
                            val safePosition = if (position >= 0) position else 0
                            // Quality defaults to 50 and is clamped to the JPEG range, e.g. 150
                            // becomes 100 and -5 becomes 0.
                            val quality = (positionMap["quality"] as? Number)?.toInt() ?: 50
                            val safeQuality = quality.coerceIn(0, 100)
                            // getFrameAtTime takes microseconds, so 1500 ms becomes 1,500,000 us;
                            // CLOSEST_SYNC returns the nearest sync frame, which may differ from
                            // the exact position.
                            val bitmap = retriever.getFrameAtTime(safePosition * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                            if (bitmap == null) {
                                ElmeVexPlugin.postErrorEvent(result, "THUMBNAIL_FAILED", "Could not extract a frame at ${safePosition}ms.")
                                // Stops at the first frame that cannot be read, so no success
                                // event is sent; the finally block still releases the retriever.
                                return
                            }
                            // The timestamp plus the loop index keeps file names distinct within
                            // one call even when several frames are written in the same
                            // millisecond.
                            val thumbFile = File(plugin.applicationContext.cacheDir, "thumb_${System.currentTimeMillis()}_$i.jpg")
                            FileOutputStream(thumbFile).use { fileOutputStream ->
                                bitmap.compress(Bitmap.CompressFormat.JPEG, safeQuality, fileOutputStream)
                            }
                            bitmap.recycle()
                            paths.add(thumbFile.absolutePath)
                            i++
                        }
                        // Sends the JPEG paths in the same order as the requested positions.
                        ElmeVexPlugin.postSuccessEvent(result, paths)
                    }
                } catch (e: Exception) {
                    ElmeVexPlugin.postErrorEvent(result, "THUMBNAIL_FAILED", e.message ?: "Failed to generate thumbnails.")
                } finally {
                    // Release errors are swallowed so they cannot replace the success or error
                    // already reported.
                    try { retriever.release() } catch (e: Exception) {}
                }
            }
            10 -> {
                val plugin = owner as ElmeVexPlugin
                val progress = firstArg as DownloadProgress
                // The same percent value goes to the event as a Double and to the notification
                // through toInt(), which truncates toward zero.
                val percent = progress.percent
                val notificationConfig = thirdArg as NotificationConfig?
                val taskId = secondArg as String

                // Report progress through the event sink
                val sink = plugin.eventSink
                // With no event sink attached the event is dropped, but the notification below is
                // still updated.
                sink?.success(mapOf(
                    "percent" to percent.toDouble(),
                    "bytesProcessed" to progress.bytesProcessed,
                    "etaMs" to progress.etaMs,
                    "elapsedMs" to progress.elapsedMs
                ))

                // Update the notification when one is configured
                if (notificationConfig != null) {
                    // The notification is only touched when a config was supplied; taskId selects
                    // which notification to update.
                    CompressionNotifier.updateProgress(plugin.applicationContext, taskId, percent.toInt())
                }
            }
            11 -> {
                val wrapper = owner as MethodResultWrapper
                val code = secondArg as String
                val message = firstArg as String
                val details = thirdArg
                // The error goes to the wrapped delegate result; code is read from secondArg and
                // message from firstArg.
                val result = wrapper.delegate as MethodResult
                result.error(code, message, details)
            }
            12 -> {
                val proxy = owner as WebViewClientProxy
                val view = firstArg as WebView
                val msg = secondArg as Message
                val msg2 = thirdArg as Message
                val api = proxy.api
                val replyHandler = ReplyCallback(19)
                val registrar = api.registrar
                // The Flutter side can only resolve a proxy that the instance manager tracks, so
                // the message is only sent when it contains the proxy.
                if (!(registrar.instanceManager as InstanceManager).containsInstance(proxy)) {
                    MissingInstanceException("missing-instance-error",
                        "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    // The reply handler receives the Flutter side's answer asynchronously; this
                    // runnable does not wait for it.
                    BasicMessageChannel(
                        registrar.messenger as BinaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission",
                        registrar.codec(),
                        null,
                    ).send(
                        listOf(proxy, view, msg, msg2),
                        CallbackReply(
                            16,
                            replyHandler
                        )
                    )
                }
            }
            13 -> {
                val proxy = owner as WebViewClientProxy
                val view = firstArg as WebView
                val sslErrorHandler = secondArg as SslErrorHandler
                val sslError = thirdArg as SslError
                val api = proxy.api
                val replyHandler = ReplyCallback(19)
                val registrar = api.registrar
                // Same membership check as kind 12, applied before forwarding the SSL error
                // together with its handler.
                if (!(registrar.instanceManager as InstanceManager).containsInstance(proxy)) {
                    MissingInstanceException("missing-instance-error",
                        "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    BasicMessageChannel(
                        registrar.messenger as BinaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError",
                        registrar.codec(),
                        null,
                    ).send(
                        listOf(proxy, view, sslErrorHandler, sslError),
                        CallbackReply(
                            17,
                            replyHandler
                        )
                    )
                }
            }
            14 -> {
                val proxy = owner as WebViewClientProxy
                val view = firstArg as WebView
                val webResourceRequest = secondArg as WebResourceRequest
                val webResourceError = thirdArg as WebResourceError
                val api = proxy.api
                val replyHandler = ReplyCallback(19)
                val registrar = api.registrar
                // Same membership check, applied before forwarding the failed request and its
                // error.
                if (!(registrar.instanceManager as InstanceManager).containsInstance(proxy)) {
                    MissingInstanceException("missing-instance-error",
                        "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    BasicMessageChannel(
                        registrar.messenger as BinaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                        registrar.codec(),
                        null,
                    ).send(
                        listOf(proxy, view, webResourceRequest, webResourceError),
                        CallbackReply(
                            13,
                            replyHandler
                        )
                    )
                }
            }
            15 -> {
                val proxy = owner as WebViewClientProxy
                val view = firstArg as WebView
                val webResourceRequest = secondArg as WebResourceRequest
                val webResourceResponse = thirdArg as WebResourceResponse
                val api = proxy.api
                val replyHandler = ReplyCallback(19)
                val registrar = api.registrar
                // Same membership check, applied before forwarding the request and the HTTP error
                // response.
                if (!(registrar.instanceManager as InstanceManager).containsInstance(proxy)) {
                    MissingInstanceException("missing-instance-error",
                        "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    BasicMessageChannel(
                        registrar.messenger as BinaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError",
                        registrar.codec(),
                        null,
                    ).send(
                        listOf(proxy, view, webResourceRequest, webResourceResponse),
                        CallbackReply(
                            6,
                            replyHandler
                        )
                    )
                }
            }
            16 -> {
                val wrapper = owner as ChannelError
                val session = firstArg as CameraCaptureSession
                val request = secondArg as CaptureRequest
                val result = thirdArg as TotalCaptureResult
                // Forwards a completed capture unchanged to the callback held by the owner.
                wrapper.callback.onCaptureCompleted(session, request, result)
            }
            else -> {
                // Catches every kind not listed above, not only 17, and treats it as a capture
                // failure.
                val wrapper = owner as ChannelError
                val session = firstArg as CameraCaptureSession
                val request = secondArg as CaptureRequest
                val failure = thirdArg as CaptureFailure
                wrapper.callback.onCaptureFailed(session, request, failure)
            }
        }
    }
}
