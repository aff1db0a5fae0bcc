/*
 * Adapts one class to many callback and wrapper interfaces: each instance holds an integer kind
 * and an untyped delegate, and each method casts the delegate to the type it needs and forwards to
 * it. An instance therefore only works for the methods that match the delegate it was built with.
 * Any other method fails on its cast. The kind value only changes behaviour in attachCompleter and
 * fetch, plus the default delegate chosen by the kind-only constructor. The longer paths are media
 * export in resolve, the gzip JSON POST in send, merged-period preparation in onChildPrepared,
 * future completion in attachCompleter, onSuccess and onFailure, and the event relay in onListen
 * and onCancel.
 */
package app.core2

import android.content.ContentValues
import android.content.Context
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import android.util.SparseArray
import android.widget.EditText
import android.widget.TextView
import appinfo.AppContext
import backend.CctBackend
import channels.EventChannelHolder
import checks.Checks
import client.ClientProvider
import codec.BufferEnqueuer
import common.GroupArray
import common.HttpResponse
import common.LoadCallback
import common.Loadable
import common.Source
import components.Component
import concurrent.AsyncTransform
import concurrent.ChainedFuture
import concurrent.CombinedFuture
import concurrent.FutureListener
import concurrent.FutureUtils
import crypto.CryptoData
import drm.CryptoConfig
import drm.SessionError
import edittext.EditTextHelper
import encoders.EncodingException
import events.EventEmitter
import events.EventStreamHandler
import export.FileKind
import export.OutputLocation
import app.api.Consumer
import future.ResultFuture
import futures.CompleterBinder
import futures.FutureCompleter
import holder.Pool
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.UUID
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import jobs.Job
import json.JsonConfig
import json.JsonEncoderContext
import levels.Level
import modes.Mode
import payload.BatchResponse
import payload.BatchedRequest
import playback.Config
import playback.MergedPeriod
import playback.Period
import providers.Provider
import requests.Request
import requests.RequestHandler
import schedulers.Schedulers
import settings.Flag
import store.PreferenceStore
import support.AsyncHandlers
import app.pigeon.DebugFlags
import tasks.BatchTask
import textview.TextViewHelper
import tracks.Group
import tracks.SchemeIds
import transport.HttpRequest
import app.core.CollectionUtils
import app.core.TransportLogger

/**
 * The delegate's runtime type must match every method called on an instance, because each method
 * casts it without checking first; kind is compared against fixed values in attachCompleter and
 * fetch.
 */
class Dispatcher(val kind: Int, val delegate: Any?) :
    RequestHandler, LoadCallback, OutputLocation, EventStreamHandler, CompleterBinder, AsyncTransform,
    FutureListener, BufferEnqueuer, Provider {

    /**
     * Builds a default delegate from kind alone: 6 gives an empty SparseArray, 29 gives a handler
     * bound to the main looper, and every other value gives Config(5, 1.0f, false, 0).
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            6 -> SparseArray<Any>()
            29 -> AsyncHandlers.create(Looper.getMainLooper())
            else -> Config(5, 1.0f, false, 0)
        }
    )

    /**
     * Each of these constructors fixes the kind and stores the argument, or a helper wrapping it,
     * as the delegate.
     */
    constructor(store: PreferenceStore) : this(18, store)

    /**
     * The consumer is cast to m_2 here, and handle casts it back to Consumer, so the object passed
     * in must be both.
     */
    constructor(consumer: Consumer) : this(0, consumer as m_2)

    constructor(view: TextView) : this(28, TextViewHelper(view))

    constructor(text: EditText) : this(27, EditTextHelper(text))

    /**
     * Kind 13 binds the completer to a ChainedFuture delegate, and any other kind binds it to a
     * CombinedFuture. checkState fails when a completer is already set, so each future can be
     * bound only once. The returned string is only a label.
     */
    override fun attachCompleter(completer: FutureCompleter): Any {
        return when (kind) {
            13 -> {
                val future = delegate as ChainedFuture
                Checks.checkState("The result can only set once!", future.completer == null)
                future.completer = completer
                "FutureChain[$future]"
            }
            else -> {
                val future = delegate as CombinedFuture
                Checks.checkState("The result can only set once!", future.completer == null)
                future.completer = completer
                "ListFuture[$this]"
            }
        }
    }

    override fun setParameters(bundle: Bundle) {
        (delegate as MediaCodec).setParameters(bundle)
    }

    /**
     * apply runs synchronously before the future is built. An exception it throws therefore
     * reaches the caller directly instead of landing in the returned future.
     */
    override fun apply(input: Any?): ResultFuture {
        return FutureUtils.immediate((delegate as Transform).apply(input))
    }

    /**
     * The buffer offset is always 0, and the codec gets the platform crypto info held inside data.
     */
    override fun queueSecureInputBuffer(index: Int, data: CryptoData, presentationTimeUs: Long, flags: Int) {
        (delegate as MediaCodec).queueSecureInputBuffer(index, 0, data.frameworkInfo, presentationTimeUs, flags)
    }

    /**
     * With the offset fixed at 0, size counts bytes from the start of the input buffer.
     */
    override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (delegate as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * The cast only asserts that the source is a Period. Any child's request to keep loading is
     * reported upward as the merged period itself.
     */
    override fun onContinueLoading(source: Loadable) {
        source as Period
        val merged = delegate as MergedPeriod
        merged.callback.onContinueLoading(merged)
    }

    /** Places [file] under [name] in the public folder chosen by the [FileKind], copying it when [copy] is set. */
    @Throws(IOException::class)
    override fun resolve(context: Context, file: File, name: String, copy: Boolean): File {
        // A null or unlisted FileKind falls back to the Movies directory.
        val directory = when (delegate as FileKind?) {
            FileKind.downloads -> Environment.DIRECTORY_DOWNLOADS
            FileKind.pictures -> Environment.DIRECTORY_PICTURES
            else -> Environment.DIRECTORY_MOVIES
        }
        // From API 29 on, nothing is written to the public directory directly. With copy unset,
        // the method just returns the cache path for name.
        if (Build.VERSION.SDK_INT >= 29) {
            if (copy) {
                val values = ContentValues()
                values.put("_display_name", name)
                values.put("mime_type", "video/mp4")
                values.put("relative_path", directory)
                // is_pending 1 keeps the new MediaStore item hidden from other apps while its
                // bytes are written; the update at 192 clears it.
                values.put("is_pending", 1)
                val contentUri = MediaStore.Video.Media.getContentUri("external_primary")
                // Only the Downloads directory uses the Downloads collection. Every other kind,
                // pictures included, is inserted into the primary external video collection with
                // the video/mp4 type.
                val uri: Uri = if (directory == Environment.DIRECTORY_DOWNLOADS) {
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI
                } else {
                    contentUri
                }
                // When insert returns null, no bytes are copied and no update is made, but the
                // cache file below is still deleted and a path is still returned.
                val itemUri = context.contentResolver.insert(uri, values)
                if (itemUri != null) {
                    val descriptor: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(itemUri, "rw")
                    // use closes the descriptor after the copy, and it does so even when
                    // openFileDescriptor returned null.
                    descriptor.use {
                        if (it != null) {
                            FileOutputStream(it.fileDescriptor).use { output ->
                                FileInputStream(file).use { input ->
                                    val buffer = ByteArray(4096)
                                    // Copies in 4096-byte chunks. read returns -1 at end of
                                    // stream, and the loop also stops on a 0-byte read.
                                    while (true) {
                                        val read = input.read(buffer)
                                        if (read <= 0) break
                                        output.write(buffer, 0, read)
                                    }
                                }
                            }
                        }
                    }
                    values.clear()
                    values.put("is_pending", 0)
                    context.contentResolver.update(itemUri, values, null, null)
                }
                // Deletes the cache entry named name, which may not be the same file as the file
                // parameter. It runs whether or not the insert succeeded.
                File(context.cacheDir, name).delete()
                // The returned path is built from the directory and name, not from the URI
                // MediaStore assigned.
                return File("/storage/emulated/0/$directory", name)
            }
            return File(context.cacheDir, name)
        }
        // Before API 29, the file goes straight into the public directory for the chosen kind.
        val path = Environment.getExternalStoragePublicDirectory(directory).path
        val target = File(path, name)
        // Parent folders are only created when the target does not already exist.
        if (!target.exists()) {
            try {
                target.parentFile?.mkdirs()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Before API 29, a copy is written to target, replacing any earlier file. target is
        // returned either way.
        if (copy) {
            // FileOutputStream truncates an existing target before the copy starts.
            FileOutputStream(target).use { output ->
                FileInputStream(file).use { input ->
                    val buffer = ByteArray(4096)
                    while (true) {
                        val read = input.read(buffer)
                        if (read <= 0) break
                        output.write(buffer, 0, read)
                    }
                }
            }
        }
        return target
    }

    override fun flush() {
    }

    override fun awaitQueueing() {
    }

    /**
     * Each call builds a new Component from the pool's context, with a new Mode(2) and Level(2).
     */
    override fun get(): Any {
        val context = (delegate as Pool).context as Context
        val mode = Mode(2)
        val level = Level(2)
        return Component(10, context, mode, level, false)
    }

    /** Reads the stored flag and resets it; true only if it was set and the reset succeeded. */
    suspend fun consumeFlag(): Boolean {
        val current: Flag? = (delegate as PreferenceStore).read()
        val wasSet = current?.value ?: false
        val written: Boolean = (delegate as PreferenceStore).write(Flag(false))
        return wasSet && written
    }

    /**
     * Kind 12 forwards to another Dispatcher, repeating until a non-12 instance asks its
     * ClientProvider for a connection. It does this on every query.
     */
    suspend fun fetch(query: String): Result<Any?> {
        return when (kind) {
            12 -> (delegate as Dispatcher).fetch(query)
            else -> {
                val connection = (delegate as ClientProvider).invoke()
                connection.service.query(query)
            }
        }
    }

    override fun handle(request: Request): Any? {
        return (delegate as m_2 as Consumer).invoke(request)
    }

    /**
     * Wraps the single job in a list and runs it as a one-element BatchTask with the app's
     * context.
     */
    suspend fun submit(job: Job): Result<Any?> {
        val app = delegate as AppContext
        val context = app.context
        val jobs = CollectionUtils.asList(job)
        val scheduler = Schedulers.DEFAULT
        return BatchTask(context, jobs).run()
    }

    fun onSourceAdded(source: Source) {
    }

    @Throws(IOException::class)
    fun send(request: HttpRequest): HttpResponse {
        val backend = delegate as CctBackend
        val url = request.url as URL
        TransportLogger.debug("CctTransportBackend", "Making request to: %s", url)
        val connection = url.openConnection() as HttpURLConnection
        // Connecting is limited to 30 s, while the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here. A 301, 302 or 307 is returned with its Location so the
        // caller can resend.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/2.3.3 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is only added when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        // The nested blocks close the gzip stream and then the raw output stream on both success
        // and failure, and rethrow the first error. ConnectException and UnknownHostException are
        // subclasses of IOException. They must be caught before the IOException clause, or they
        // would be reported as 400 instead of 500.
        try {
            val outputStream = connection.outputStream
            try {
                val stream = GZIPOutputStream(outputStream)
                try {
                    val encoder = backend.encoder
                    val body = request.body as BatchedRequest
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as JsonConfig
                    val encoderContext = JsonEncoderContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    // Flushing the writer pushes its buffered characters into the gzip stream
                    // before stream.close writes the gzip trailer. Without the flush, the body
                    // would be cut short.
                    encoderContext.add(body)
                    encoderContext.close()
                    encoderContext.writer.flush()
                } catch (e: Throwable) {
                    try {
                        stream.close()
                    } catch (ignored: Throwable) {
                    }
                    throw e
                }
                stream.close()
            } catch (e: Throwable) {
                try {
                    outputStream?.close()
                } catch (ignored: Throwable) {
                }
                throw e
            }
            outputStream?.close()
        } catch (e: ConnectException) {
            Log.e("TransportRuntime.CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Log.e("TransportRuntime.CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Log.e("TransportRuntime.CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Log.e("TransportRuntime.CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }

        // Reading the response code makes the connection complete the exchange and receive the
        // reply.
        val responseCode = connection.responseCode
        Log.i("TransportRuntime.CctTransportBackend", "Status Code: $responseCode")
        Log.i("TransportRuntime.CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"))
        Log.i(
            "TransportRuntime.CctTransportBackend",
            "Content-Encoding: " + connection.getHeaderField("Content-Encoding")
        )
        // Any status other than 200 and the three redirects returns at once with no body and a
        // zero wait time.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return HttpResponse(responseCode, null, 0L)
            }
            val inputStream = connection.inputStream
            val response = try {
                // The body is only decompressed when the server reports gzip Content-Encoding.
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                val result = try {
                    // The only value kept from the JSON reply is nextRequestMillis, which is
                    // passed back in the response.
                    val nextRequestMillis =
                        BatchResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestMillis
                    HttpResponse(responseCode, null, nextRequestMillis)
                } catch (e: Throwable) {
                    try {
                        stream?.close()
                    } catch (ignored: Throwable) {
                    }
                    throw e
                }
                stream?.close()
                result
            } catch (e: Throwable) {
                try {
                    inputStream?.close()
                } catch (ignored: Throwable) {
                }
                throw e
            }
            inputStream?.close()
            return response
        }
        // The redirect target is taken from the Location header and parsed as a URL.
        val location = connection.getHeaderField("Location")
        return HttpResponse(responseCode, URL(location), 0L)
    }

    fun error(): SessionError? {
        return null
    }

    fun cryptoConfig(): CryptoConfig {
        return delegate as CryptoConfig
    }

    /**
     * Clears the relay's sink before dispatching, so events that arrive after cancel have nowhere
     * to go.
     */
    override fun onCancel() {
        val relay = (delegate as EventChannelHolder).relay
        relay.sink = null
        relay.dispatch()
    }

    override fun onFailure(t: Throwable) {
        (delegate as FutureCompleter).setException(t)
    }

    /**
     * When set throws, that exception is passed to setException instead, so the future still
     * completes.
     */
    override fun onSuccess(result: Any?) {
        val completer = delegate as FutureCompleter
        try {
            completer.set(result)
        } catch (e: Throwable) {
            completer.setException(e)
        }
    }

    /**
     * Returns null when no StreamConfigurationMap is present.
     */
    fun highResolutionOutputSizes(format: Int): Array<Size>? {
        val map = delegate as StreamConfigurationMap?
        if (map != null) {
            return map.getHighResolutionOutputSizes(format)
        }
        return null
    }

    /**
     * Errors of either type thrown by outputFormats are logged and turned into a null result. When
     * formats are available, the primitive array is copied element by element into a boxed
     * Array<Int>.
     */
    fun outputFormats(): Array<Int>? {
        var formats: Array<Int>? = null
        val outputFormats: IntArray? = try {
            val map = delegate as StreamConfigurationMap?
            map?.outputFormats
        } catch (e: NullPointerException) {
            DebugFlags.warn(
                "StreamConfigurationMapCompatBaseImpl",
                "Failed to get output formats from StreamConfigurationMap",
                e
            )
            null
        } catch (e: IllegalArgumentException) {
            DebugFlags.warn(
                "StreamConfigurationMapCompatBaseImpl",
                "Failed to get output formats from StreamConfigurationMap",
                e
            )
            null
        }
        if (outputFormats != null) {
            formats = Array(outputFormats.size) { outputFormats[it] }
        }
        return formats
    }

    /**
     * Returns 0 when no StreamConfigurationMap is present.
     */
    fun outputMinFrameDuration(format: Int, size: Size): Long {
        val map = delegate as StreamConfigurationMap?
        if (map != null) {
            return map.getOutputMinFrameDuration(format, size)
        }
        return 0L
    }

    fun outputSizes(format: Int): Array<Size>? {
        val map = delegate as StreamConfigurationMap?
        if (map != null) {
            return map.getOutputSizes(format)
        }
        return null
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    fun schemeUuid(): UUID = SchemeIds.DEFAULT

    fun state(): Int = 1

    /** Once every child period is prepared, collects their groups and reports the merged period as prepared. */
    fun onChildPrepared() {
        val merged = delegate as MergedPeriod
        if (--merged.pendingPrepareCount > 0) {
            return
        }
        var total = 0
        for (period in merged.periods) {
            period.checkPrepared()
            total += period.groups.length
        }
        val groups = arrayOfNulls<Group>(total)
        var index = 0
        for (period in merged.periods) {
            period.checkPrepared()
            val count = period.groups.length
            var i = 0
            while (i < count) {
                period.checkPrepared()
                groups[index] = period.groups.get(i)
                i++
                index++
            }
        }
        merged.groups = GroupArray(groups)
        merged.callback.onPrepared(merged)
    }

    fun onSourceRemoved(source: Source) {
    }

    override fun onListen(arguments: Any?, events: EventEmitter) {
        // Wraps the emitter in a kind-11 Dispatcher and installs it as the relay's sink, then
        // dispatches so queued events can flow to it.
        val wrapped = Dispatcher(11, events)
        val relay = (delegate as EventChannelHolder).relay
        relay.sink = wrapped
        relay.dispatch()
    }
}
