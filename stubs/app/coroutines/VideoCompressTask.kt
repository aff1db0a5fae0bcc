/*
 * Compresses one video by starting ffprobe and ffmpeg as external processes, unlike
 * LightCompressor, which transcodes inside the app with Android's MediaCodec, MediaExtractor and
 * MediaMuxer; this stub therefore works only where both executables can be started by name.
 * compressVideo probes the cached source, derives bitrate, output size, rotation and filters from
 * the config, then runs one or two ffmpeg passes through run. run polls the process and reads its
 * progress and error streams on two threads.
 */
package app.coroutines

import android.content.Context
import android.net.Uri
import app.download.ErrorType
import app.download.fetchCached
import app.options.CompressionConfig
import java.io.File
import kotlinx.coroutines.delay

/** The outcome of one compression (LightCompressor fork's Result, with the fork's fields). */
class CompressResult(
    val success: Boolean,
    val cancelled: Boolean = false,
    val path: String? = null,
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val time: Long? = null,
    val outputPath: String? = null,
    val message: String? = null,
    val errorType: ErrorType = ErrorType.UNKNOWN,
)

/**
 * Stand-in for the video compressor's transcoder (LightCompressor fork's Compressor): compresses
 * the video at [uri] into [path] by handing on to Debian's ffmpeg (and ffprobe to read the
 * source), reporting progress (0..100) for video [index] as ffmpeg goes. Cancelling the coroutine
 * stops ffmpeg.
 */
class VideoCompressTask(
    private val uri: Uri,
    private val index: Int,
    private val context: Context,
    private val config: CompressionConfig,
    private val path: String,
    private val progress: (Int, Float) -> Unit,
) {
    suspend fun compressVideo(): CompressResult {
        val started = System.currentTimeMillis()
        val source = fetchCached(context, listOf(uri), 0)
        val probe = probe(source)
        val width = probe["width"]?.toIntOrNull()
        val height = probe["height"]?.toIntOrNull()
        val durationUs = ((probe["duration"]?.toDoubleOrNull() ?: 0.0) * 1_000_000).toLong()
        if (width == null || height == null || durationUs <= 0) {
            return CompressResult(false, message = "The source is not a readable video: $source")
        }
        val sourceBitrate = probe["bit_rate"]?.toLongOrNull() ?: (File(source).length() * 8_000_000 / durationUs)
        val startUs = (config.trimStartMs ?: 0) * 1000
        val endUs = config.trimEndMs?.let { minOf(it * 1000, durationUs) } ?: durationUs
        val lengthUs = (endUs - startUs).coerceAtLeast(1)
        val audioBitrate = config.audioBitrate ?: 128_000
        val bitrate = when {
            config.videoBitrateInMbps != null -> config.videoBitrateInMbps * 1_000_000L
            config.targetSizeBytes != null ->
                (config.targetSizeBytes * 8_000_000 / lengthUs - if (config.disableAudio) 0 else audioBitrate).coerceAtLeast(50_000)
            else -> {
                if (config.isMinBitrateEnabled && sourceBitrate <= 2_000_000) {
                    return CompressResult(false, message = "The source bitrate is too low to compress; set isMinBitrateCheckEnabled to false to compress anyway.")
                }
                (sourceBitrate * config.videoQuality.bitrateShare).toLong()
            }
        }
        var (outWidth, outHeight) = config.resolution?.size(width, height) ?: Pair(width, height)
        outWidth = outWidth / 2 * 2
        outHeight = outHeight / 2 * 2
        val filters = mutableListOf("scale=$outWidth:$outHeight")
        when (((config.rotationDegrees ?: 0) % 360 + 360) % 360) {
            90 -> filters.add("transpose=1")
            180 -> filters.add("transpose=1,transpose=1")
            270 -> filters.add("transpose=2")
        }
        if (config.rotationDegrees?.let { it % 180 != 0 } == true) outWidth = outHeight.also { outHeight = outWidth }
        if (config.brightness != null || config.contrast != null || config.saturation != null) {
            filters.add("eq=brightness=${config.brightness ?: 0.0}:contrast=${config.contrast ?: 1.0}:saturation=${config.saturation ?: 1.0}")
        }
        val input = mutableListOf("-ss", "${startUs / 1e6}", "-to", "${endUs / 1e6}", "-i", source)
        val video = mutableListOf("-map", "0:v:0", "-vf", filters.joinToString(","), "-c:v", config.videoFormat.encoder,
            "-b:v", "$bitrate", "-maxrate", "$bitrate", "-bufsize", "${bitrate * 2}", "-pix_fmt", "yuv420p")
        config.videoFps?.let { video += listOf("-r", "$it") }
        val audio = if (config.disableAudio) listOf("-an") else
            listOf("-map", "0:a:0?", "-c:a", "aac", "-b:a", "$audioBitrate") + (config.audioSampleRate?.let { listOf("-ar", "$it") } ?: emptyList())
        val passes = if (config.twoPass) 2 else 1
        val passLog = File(context.cacheDir, "ffmpeg2pass-$index-$started").path
        for (pass in 1..passes) {
            val passArgs = when {
                passes == 1 -> emptyList()
                config.videoFormat.encoder == "libx265" -> listOf("-x265-params", "pass=$pass:stats=$passLog.log")
                else -> listOf("-pass", "$pass", "-passlogfile", passLog)
            }
            val output = if (pass < passes) listOf("-an", "-f", "null", "/dev/null") else audio + listOf("-movflags", "+faststart", path)
            val error = run(input + video + passArgs + output, pass - 1, passes, lengthUs)
            if (error != null) {
                File(path).delete()
                return CompressResult(false, message = error)
            }
        }
        File(context.cacheDir.path).listFiles { f -> f.name.startsWith("ffmpeg2pass-$index-$started") }?.forEach { it.delete() }
        progress(index, 100f)
        return CompressResult(true, path = path, url = uri.toString(), width = outWidth, height = outHeight,
            time = System.currentTimeMillis() - started, outputPath = path)
    }

    /** Runs ffmpeg, reporting progress within pass [done] of [passes]; answers ffmpeg's error, or null. */
    private suspend fun run(args: List<String>, done: Int, passes: Int, lengthUs: Long): String? {
        // Progress here comes from the out_time_us lines that ffmpeg writes to stdout, while
        // LightCompressor computes it from each frame's presentation time as it encodes.
        val command = listOf("ffmpeg", "-y", "-nostdin", "-v", "error", "-progress", "pipe:1", "-nostats") + args
        val process = ProcessBuilder(command).start()
        val errors = StringBuilder()
        // A cancelled run destroys ffmpeg, which closes its streams under these readers.
        val errorReader = Thread {
            try { errors.append(process.errorStream.bufferedReader().readText()) } catch (_: java.io.IOException) {}
        }.apply { start() }
        val progressReader = Thread {
            try {
                process.inputStream.bufferedReader().forEachLine { line ->
                    val us = if (line.startsWith("out_time_us=")) line.substringAfter('=').toLongOrNull() else null
                    if (us != null) progress(index, (done + (us.toFloat() / lengthUs).coerceIn(0f, 1f)) * 100 / passes)
                }
            } catch (_: java.io.IOException) {}
        }.apply { start() }
        try {
            // Cancelling the coroutine ends this wait, and ffmpeg with it.
            while (process.isAlive) delay(50)
            progressReader.join()
            errorReader.join()
            val exit = process.exitValue()
            return if (exit == 0) null else errors.toString().trim().lines().lastOrNull() ?: "ffmpeg failed ($exit)"
        } finally {
            process.destroy()
        }
    }

    private fun probe(source: String): Map<String, String> {
        val process = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
            "stream=width,height,bit_rate:format=duration", "-of", "default=noprint_wrappers=1", source).start()
        val values = process.inputStream.bufferedReader().readLines().filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        process.waitFor()
        return values
    }
}
