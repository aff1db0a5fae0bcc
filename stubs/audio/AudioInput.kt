// Stand-in for CameraX's AudioSource (video): its state, buffer provider and the audio stream it releases.
package audio

import buffers.BufferProvider
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class AudioInput(@JvmField val stream: Stream) {
    class Stream(@JvmField val executor: Executor) {
        @JvmField val released = AtomicBoolean(false)
        @JvmField var closed = false
    }
    class ReleaseGuard { @JvmField val released = AtomicBoolean(false) }

    @JvmField var state = AudioState.CONFIGURED
    @JvmField var bufferProvider: BufferProvider? = null
    @JvmField val releaseGuard = ReleaseGuard()
    @JvmField var level = 0.0
    @JvmField var sending = false

    /**
     * Only stores the provider; CameraX's AudioSource applies it on its own executor and observes
     * the provider's state.
     */
    fun setBufferProvider(provider: BufferProvider?) { bufferProvider = provider }
    fun stopInternal() { sending = false }
    fun setState(newState: AudioState) { state = newState }
}
