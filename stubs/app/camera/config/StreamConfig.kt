// Stand-ins, under the code's names, for CameraX's SessionConfig, its StreamSpec and
// SessionConfig.ValidatingBuilder (AAR only), and a session config update.
package app.camera.config

import android.util.Range

class StreamConfig(@JvmField val streamSpec: StreamSpec) {
    /** The template type (-1 for none) and the expected frame rate range (0..0 when unspecified). */
    class StreamSpec(@JvmField val captureType: Int?, private val frameRates: Range<Int>) {
        fun frameRateRange(): Range<Int> = frameRates
    }
}

/** Gathers use cases' configs: valid while their specified frame rate ranges agree. */
class StreamConfigCollector {
    private var captureType: Int = -1
    private var frameRates: Range<Int> = Range(0, 0)
    private var valid = true

    fun add(config: StreamConfig) {
        val type = config.streamSpec.captureType ?: -1
        if (captureType == -1) captureType = type
        val range = config.streamSpec.frameRateRange()
        if (range != Range(0, 0)) {
            if (frameRates != Range(0, 0) && frameRates != range) valid = false else frameRates = range
        }
    }

    fun isValid(): Boolean = valid

    fun build(): StreamConfig = StreamConfig(StreamConfig.StreamSpec(captureType, frameRates))
}

class ConfigUpdate(@JvmField val config: StreamConfig)
