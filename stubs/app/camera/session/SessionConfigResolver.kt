// Stand-in, under the code's name, for CameraX camera2's SessionConfigAdapter (AAR only): the use
// cases' configs gathered, and the config applied last.
package app.camera.session

import app.camera.config.StreamConfig
import app.camera.config.StreamConfigCollector
import app.camera.core.UseCase

class SessionConfigResolver(useCases: Set<UseCase>, val repeating: Boolean) {
    @JvmField val collector: Lazy<Any> = lazy { StreamConfigCollector().also { c -> useCases.forEach { c.add(it.sessionConfig) } } }
    @JvmField val resolvedConfig: Lazy<Any> = lazy { (collector.value as StreamConfigCollector).build() }
    @JvmField var applied: StreamConfig? = null

    fun applyConfig(config: StreamConfig) {
        applied = config
    }
}
