// Stand-in for CameraX's merged audio-stream runnable; kind 3 releases the stream.
package audio

class StreamTask(@JvmField val stream: AudioInput.Stream, @JvmField val kind: Int) : Runnable {
    override fun run() { stream.closed = true }
}
